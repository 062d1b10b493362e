/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.BasicQueue;

/** Runs downloads on a fixed thread pool; listener callbacks arrive on the main thread. */
public class DownloadQueue extends BasicQueue {

    public DownloadQueue(int threadPoolSize) {
        super(threadPoolSize);
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        execute(request, () -> request.download(what, listener, this::post));
    }
}
