/* Stand-in for the cn.woblog AndroidDownloader library (not served by any registry): a small working
   replacement with only the members this app calls. */
package cn.woblog.android.downloader.callback;

import cn.woblog.android.downloader.exception.DownloadException;

/** Events of one download, delivered on the main thread. */
public interface DownloadListener {
    void onStart();

    void onWaited();

    void onPaused();

    void onDownloading(long progress, long size);

    void onRemoved();

    void onDownloadSuccess();

    void onDownloadFailed(DownloadException e);
}
