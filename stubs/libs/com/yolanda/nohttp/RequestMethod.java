/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

/** HTTP method of a request. */
public enum RequestMethod {
    GET, POST
}
