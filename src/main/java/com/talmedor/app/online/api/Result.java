/*
 * Carries the outcome of one request to IHttpListener.onSucceed. It holds a success flag, the
 * parsed body, the response headers, the server's error code and message, the isShowErr marker and
 * whether the data came from cache. Fields are filled by the constructor or the setters;
 * isFromCache is set only through its setter and starts false.
 */
package com.talmedor.app.online.api;

import android.text.TextUtils;

import com.talmedor.app.online.http.login.LoginUtils;
import com.yolanda.nohttp.Headers;

/**
 * <p>
 * Describe: 数据结果业务类
 */

public class Result<T> {
    private boolean isSucceed;
    private T result;
    private Headers headers;
    private String isShowErr;
    private String errCode;
    private String message;
    private boolean isFromCache;

    public Result() {

    }

    public Result(boolean isSucceed, T result, Headers headers, String isShowErr, String errCode, String message) {
        this.isSucceed = isSucceed;
        this.result = result;
        this.headers = headers;
        this.isShowErr = isShowErr;
        this.errCode = errCode;
        this.message = message;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getIsShowErr() {
        return isShowErr;
    }

    public void setIsShowErr(String isShowErr) {
        this.isShowErr = isShowErr;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    /**
     * Reading the message has a side effect. A null or empty errCode is first replaced with "".
     * Then, if ErrorCodeUtil counts the code as a business code or isShowErr is "1", and the
     * message is exactly the session-timeout text, LoginUtils.logoutTip() is called. The check
     * runs on every call, so reading the message twice can trigger the tip twice.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(errCode)) {
            errCode = "";
        }
        if (ErrorCodeUtil.isBusinessCode(errCode) || "1".equals(isShowErr)) {
            if ("会话超时，重新登录！".equals(message)){
                LoginUtils.logoutTip();
            }
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }
}
