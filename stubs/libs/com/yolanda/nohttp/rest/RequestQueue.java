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
            Response<T> executed = null;
            if (!request.isCanceled()) {
                post(() -> listener.onStart(what));
                executed = request.execute();
            }
            final Response<T> response = executed;
            // the outcome and onFinish arrive in one message, so no one sees the first without the second
            post(() -> {
                if (response != null && !request.isCanceled()) {
                    if (response.getException() == null) listener.onSucceed(what, response);
                    else listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }
}
