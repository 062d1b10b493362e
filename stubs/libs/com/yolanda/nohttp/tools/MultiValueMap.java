/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.tools;

import java.util.LinkedHashMap;
import java.util.List;

/** Insertion-ordered map from a key to all values added under it. */
public class MultiValueMap<K, V> extends LinkedHashMap<K, List<V>> {
    private static final long serialVersionUID = 1L;
}
