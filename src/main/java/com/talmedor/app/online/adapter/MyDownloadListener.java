/*
 * Lets a download list row implement only onRefresh: every download event (start, wait, pause,
 * progress, removal, success, failure) calls it, and a failed download also calls onError.
 */
package com.talmedor.app.online.adapter;

import cn.woblog.android.downloader.callback.AbsDownloadListener;
import cn.woblog.android.downloader.exception.DownloadException;

import java.lang.ref.SoftReference;

/**
 * 下载监听：每个下载事件都调用 onRefresh 刷新列表项，失败时另外调用 onError。
 */
public abstract class MyDownloadListener extends AbsDownloadListener {

    public MyDownloadListener(SoftReference<Object> userTag) {
        super(userTag);
    }

    public abstract void onRefresh();

    public void onError(DownloadException e) {
    }

    @Override
    public void onStart() {
        onRefresh();
    }

    @Override
    public void onWaited() {
        onRefresh();
    }

    @Override
    public void onPaused() {
        onRefresh();
    }

    @Override
    public void onDownloading(long progress, long size) {
        onRefresh();
    }

    @Override
    public void onRemoved() {
        onRefresh();
    }

    @Override
    public void onDownloadSuccess() {
        onRefresh();
    }

    @Override
    public void onDownloadFailed(DownloadException e) {
        onRefresh();
        // Runs after onRefresh, so a subclass reports the failure after the row has been redrawn;
        // the default onError does nothing.
        onError(e);
    }
}
