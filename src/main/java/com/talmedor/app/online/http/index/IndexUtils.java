/*
 * Sends class-related requests to the server through HttpRequest, each carrying the "token" string
 * that LoginUtils saves in shared preferences. One method posts an itemCode and leaves the reply
 * unhandled. The other requests a playback token for a roomId. When that token comes back
 * non-empty, it sets the player SDK's custom domain and opens the playback room with the token and
 * the given user name and number.
 */
package com.talmedor.app.online.http.index;

import android.content.Context;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.utils.DataHelper;

import java.util.HashMap;

public class IndexUtils {



    /**
     * 查看课程资料
     * @param itemCode  班次编号
     * @param activity
     */
    public static void start(String itemCode, final Context activity) {


        HashMap<String, String> map = new HashMap<>();

        // The class item is looked up by itemCode alone; the callbacks below do nothing with the
        // reply, so a call has no visible effect on screen.
        map.put("itemCode", itemCode);

        HttpRequest.requestCDPXJYServer(HttpConfig.GETCLASSITEM, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {

            }
            @Override
            public void onFailed(int what) {

            }

            @Override
            public void onFinish(int what) {
            }
        },DataHelper.getStringSF(activity,"token"));

    }


    /**
     * 获取百家云回放所需的token，然后进入回放观看
     */
    public static void getToken(String roomId, final String domain, final  String username, final  String usernumber,final Context activity) {


        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", roomId);
        HttpRequest.requestCDPXJYServer(HttpConfig.GETTOKENFORBJY, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                // Only a non-empty token leads into playback; an empty reply or a transport
                // failure leaves the user on the current screen.
                if (result.getResult() != null && !result.getResult().equals("")) {

                    // Assigned before enterPBRoom so the domain is already in place when the room
                    // is entered; being a static field, it also stays set after this call.
                    BJYPlayerSDK.CUSTOM_DOMAIN = domain;
                    //进入到回放入口函数中
                    PBRoomUI.enterPBRoom(activity,roomId,result.getResult(),"-1", new VideoPlayerConfig(true, true, true, username, usernumber), null);
                }
            }
            @Override
            public void onFailed(int what) {


            }

            @Override
            public void onFinish(int what) {
            }
        },DataHelper.getStringSF(activity,"token"));

    }

}
