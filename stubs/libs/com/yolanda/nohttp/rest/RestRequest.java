/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.BasicRequest;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** A request whose response (of any HTTP status) is turned into T by parseResponse. */
public abstract class RestRequest<T> extends BasicRequest {

    public RestRequest(String url, RequestMethod method) {
        super(url, method);
    }

    /** Only CacheMode.ONLY_REQUEST_NETWORK exists, so there is nothing to store. */
    public void setCacheMode(CacheMode cacheMode) {
    }

    /** Called on the worker thread for every response, whatever its status code. */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Throwable;

    /** Performs the exchange on the calling (worker) thread. */
    Response<T> execute() {
        Headers headers;
        byte[] body;
        try {
            headers = send();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try (InputStream in = body()) {
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
            body = out.toByteArray();
        } catch (Throwable t) {
            return new Response<>(null, error(t));
        } finally {
            disconnect();
        }
        try {
            return new Response<>(parseResponse(headers, body), null);
        } catch (Throwable t) {
            return new Response<>(null, t instanceof Exception ? (Exception) t : new Exception(t));
        }
    }
}
