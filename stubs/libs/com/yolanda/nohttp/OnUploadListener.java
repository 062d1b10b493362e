/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

/** Upload progress of a Binary, reported on the main thread. */
public interface OnUploadListener {
    /** @param progress percent written so far, 0..100 (100 = the part is fully written). */
    void onProgress(int what, int progress);
}
