/* Stand-in for the cn.woblog AndroidDownloader library (not served by any registry): a small working
   replacement with only the members this app calls. */
package cn.woblog.android.downloader.callback;

import cn.woblog.android.downloader.exception.DownloadException;

import java.lang.ref.SoftReference;

/** A listener holding a soft user tag (e.g. a list row); every event does nothing until overridden. */
public abstract class AbsDownloadListener implements DownloadListener {
    private final SoftReference<Object> userTag;

    public AbsDownloadListener(SoftReference<Object> userTag) {
        this.userTag = userTag;
    }

    public SoftReference<Object> getUserTag() {
        return userTag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onWaited() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onDownloading(long progress, long size) {
    }

    @Override
    public void onRemoved() {
    }

    @Override
    public void onDownloadSuccess() {
    }

    @Override
    public void onDownloadFailed(DownloadException e) {
    }
}
