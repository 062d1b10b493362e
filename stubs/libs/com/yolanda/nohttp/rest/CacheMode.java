/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.rest;

/** Cache policy of a request; only network requests are supported. */
public enum CacheMode {
    ONLY_REQUEST_NETWORK
}
