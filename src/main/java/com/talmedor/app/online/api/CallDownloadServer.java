/*
 * Process-wide singleton that holds a NoHttp download queue. add enqueues a download only when the
 * device reports a network connection. Otherwise it shows a toast and never calls the listener, so
 * callers get no error or finish event. The cancel methods pass straight through to the queue.
 */
package com.talmedor.app.online.api;

import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.talmedor.app.online.base.BaseApplicationLike;
import com.talmedor.app.online.utils.UiUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;

/**
 *  下载管理类
 */
public class CallDownloadServer {

    private DownloadQueue requestQueue;

    private static CallDownloadServer instance;

    private CallDownloadServer() {
        // The argument is the queue's thread pool size, so at most five downloads run at once.
        requestQueue = NoHttp.newDownloadQueue(5);
    }

    /**
     * The method is synchronized and also double-checks inside a class lock. The single instance
     * is created on the first call.
     */
    public static synchronized CallDownloadServer getInstance() {
        if (instance == null) {
            synchronized (CallDownloadServer.class) {
                if (instance == null) {
                    instance = new CallDownloadServer();
                }
            }
        }
        return instance;
    }

    public void add(int what, DownloadRequest downloadRequest, DownloadListener callback) {
        if(NetWorkUtils.isNetConnected(BaseApplicationLike.getContext())){
            requestQueue.add(what, downloadRequest, callback);
        }else{
            UiUtils.makeText("网络不可用，请检查您的网络连接或设置");
        }

    }

    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    public void cancelAll() {
        requestQueue.cancelAll();
    }

}
