/*
 * Turns NoHttp response callbacks into IHttpListener events. onSucceed forwards the Result only
 * when its HTTP code is 200. Other codes show a timeout toast and report a failure. onFailed shows
 * a toast chosen by exception type and then reports a failure. Success and failure are skipped
 * once the request is cancelled, but onFinish is always forwarded to a non-null listener.
 */
package com.talmedor.app.online.api;

import android.util.Log;

import com.talmedor.app.online.utils.UiUtils;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

import java.net.ConnectException;

public class DefaultResponseListener<T> implements OnResponseListener<Result<T>> {
    private IHttpListener<T> httpListener;
    private AbstractRequest<T> abstractRequest;

    public DefaultResponseListener(IHttpListener<T> httpListener, AbstractRequest<T> abstractRequest) {
        this.httpListener = httpListener;
        this.abstractRequest=abstractRequest;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<Result<T>> response) {
        // Nothing is forwarded if there is no listener or the request was cancelled.
        if (httpListener!=null&&!abstractRequest.isCanceled()) {

            Result<T> tResult = response.get();

            Log.d("HTTP", "HTTP Result What " + what + ":" +tResult.getResult());
            // A 401 or 404 arrives here as a failed Result, not as an exception, and is reported
            // as a failure. A 200 whose envelope status was not 1 still reaches onSucceed, so the
            // listener must check the Result.
            if(tResult.getHeaders().getResponseCode()==200){
                tResult.setFromCache(response.isFromCache());
                httpListener.onSucceed(what, tResult);
            } else {
                //网络状态差
                UiUtils.makeText("网络连接超时，请检查您的网络或稍后再试");
                httpListener.onFailed(what);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<Result<T>> response) {
        Exception exception = response.getException();
        if (exception instanceof TimeoutError) {
            UiUtils.makeText("网络连接超时，请检查您的网络或稍后再试");

        } else if (exception instanceof ConnectException) {
            UiUtils.makeText("网络连接超时，请检查您的网络或稍后再试");
        } else if (exception instanceof NetworkError) {
            UiUtils.makeText("网络异常，请检查您的网络连接或设置");
        } else if (exception instanceof URLError && exception.getMessage().contains("timeOutError")) {
            UiUtils.makeText("系统时间出错,请同步手机时间");
        }
        if (httpListener!=null&&!abstractRequest.isCanceled()) {
            httpListener.onFailed(what);
        }


    }

    @Override
    public void onFinish(int what) {
        // Not gated on cancellation, so a cancelled request still gets onFinish.
        if (httpListener != null) {
            httpListener.onFinish(what);

        }

    }
}
