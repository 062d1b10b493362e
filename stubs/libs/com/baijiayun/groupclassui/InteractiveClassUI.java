/* Stand-in for the BaijiaYun live-class / playback SDK (not served by any registry): a plain stand-in
   with only the members this app calls; it shows nothing. */
package com.baijiayun.groupclassui;

import android.content.Context;

import com.baijiayun.livecore.context.LPConstants;

public class InteractiveClassUI {
    /** The last room entered, as "roomId/sign/userName/userNumber/userType" (null before any). */
    public static String lastEntry;

    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user, InteractiveClassEnterRoomListener listener) {
        lastEntry = roomId + "/" + sign + "/" + user.name + "/" + user.number + "/" + user.type;
    }

    public static class LiveRoomUserModel {
        private final String name;
        private final String number;
        private final LPConstants.LPUserType type;

        public LiveRoomUserModel(String name, String avatar, String number, LPConstants.LPUserType type) {
            this.name = name;
            this.number = number;
            this.type = type;
        }
    }

    /** Told why a room could not be entered. */
    public interface InteractiveClassEnterRoomListener {
        void onError(String msg);
    }
}
