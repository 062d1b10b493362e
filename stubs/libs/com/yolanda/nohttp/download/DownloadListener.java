/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;

/** Callbacks of a download, all on the main thread. */
public interface DownloadListener {
    void onDownloadError(int what, Exception exception);

    /** @param rangeSize bytes already on disk when resuming; @param allCount full file size, 0 if unknown. */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** @param progress percent 0..100; @param fileCount bytes of the file written so far. */
    void onProgress(int what, int progress, long fileCount);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
