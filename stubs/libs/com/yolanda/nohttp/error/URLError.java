/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.error;

/** The request URL is malformed or not an http(s) URL. */
public class URLError extends Exception {
    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
