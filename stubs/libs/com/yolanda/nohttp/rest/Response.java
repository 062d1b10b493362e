/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.rest;

/** Outcome of a request: the parsed result, or the exception that made it fail. */
public class Response<T> {
    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    /** Always false: responses come from the network only. */
    public boolean isFromCache() {
        return false;
    }

    public Exception getException() {
        return exception;
    }
}
