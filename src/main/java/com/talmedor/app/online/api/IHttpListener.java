package com.talmedor.app.online.api;

public interface IHttpListener<T> {

    /**
     * The request code comes first, so one listener can serve several endpoints.
     */
    void onSucceed(int what, Result<T> t);

    /**
     * 请求失败
     *
     * @param what
     */
    void onFailed(int what);

    /**
     * 请求完成
     *
     * @param what
     */
    void onFinish(int what);
}
