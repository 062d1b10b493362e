/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.cache;

import android.content.Context;

/** Accepted by NoHttp.Config; nothing is cached, since every request goes to the network. */
public class DBCacheStore {
    public DBCacheStore(Context context) {
    }
}
