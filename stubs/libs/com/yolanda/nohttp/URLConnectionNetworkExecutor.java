/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

/** Marker for the HttpURLConnection transport, which is the only one this replacement has. */
public class URLConnectionNetworkExecutor {
}
