/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.BasicQueue;

/**
 * Runs REST requests on a fixed thread pool. Callbacks arrive on the main thread: onStart, then
 * onSucceed (an HTTP response arrived, any status) or onFailed (no response or parse failure), then
 * onFinish. A cancelled request gets only onFinish.
 */
public class RequestQueue extends BasicQueue {

    public RequestQueue(int threadPoolSize) {
        super(threadPoolSize);
    }

    public <T> void add(final int what, final RestRequest<T> request, final OnResponseListener<T> listener) {
        execute(request, () -> {
            if (!request.isCanceled()) {
                post(() -> listener.onStart(what));
                final Response<T> response = request.execute();
                if (!request.isCanceled()) {
                    if (response.getException() == null) post(() -> listener.onSucceed(what, response));
                    else post(() -> listener.onFailed(what, response));
                }
            }
            post(() -> listener.onFinish(what));
        });
    }
}
