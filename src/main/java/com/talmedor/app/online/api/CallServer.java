/*
 * Process-wide singleton that holds a NoHttp request queue of five threads. Both add methods wrap
 * the caller's IHttpListener in a DefaultResponseListener, which turns NoHttp callbacks into
 * success or failure events. With no network, neither method queues the request. Instead, each
 * calls onFinish and then onFailed directly on the calling thread, and only add also shows a
 * toast.
 */
package com.talmedor.app.online.api;

import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.talmedor.app.online.base.BaseApplicationLike;
import com.talmedor.app.online.utils.UiUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * 类功能描述:客户端请求入口
 */
public class CallServer {


    private RequestQueue requestQueue;

    private static CallServer instance;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue(5);
    }

    public static synchronized CallServer getInstance() {
        if (instance == null) {
            synchronized (CallServer.class) {
                if (instance == null) {
                    instance = new CallServer();
                }
            }
        }
        return instance;
    }

    // 不显示进度,带有监听
    public <T> void add(int key, AbstractRequest<T> request, IHttpListener<T> httpListener) {
        if(NetWorkUtils.isNetConnected(BaseApplicationLike.getContext())){
            // The listener keeps the request so it can skip callbacks once the request is
            // cancelled.
            requestQueue.add(key, request, new DefaultResponseListener<T>(httpListener, request));
        }else{
            UiUtils.showToastSafe("网络异常，请检查网络");
            if (httpListener != null) {
                // Offline, the listener is called at once with the same key, onFinish before
                // onFailed, and only if it is non-null.
                httpListener.onFinish(key);
                httpListener.onFailed(key);
            }
        }
    }

    // 不显示进度,带有监听;无网络时不提示
    public <T> void addWithoutToast(int key, AbstractRequest<T> request, IHttpListener<T> httpListener) {
        if(NetWorkUtils.isNetConnected(BaseApplicationLike.getContext())){
            requestQueue.add(key, request, new DefaultResponseListener<T>(httpListener, request));
        }else{
            // Same offline path as add but without the toast, for callers that report the failure
            // themselves.
            if (httpListener != null) {
                httpListener.onFinish(key);
                httpListener.onFailed(key);
            }
        }
    }

    // 根据 cancelSign 删除任务
    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

}
