/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

import java.util.List;
import java.util.Map;

/** Status code and header fields of an HTTP response. */
public final class Headers {
    private final int responseCode;
    private final Map<String, List<String>> fields;

    Headers(int responseCode, Map<String, List<String>> fields) {
        this.responseCode = responseCode;
        this.fields = fields;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** The Content-Type header, or null. */
    public String getContentType() {
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(e.getKey()) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }
}
