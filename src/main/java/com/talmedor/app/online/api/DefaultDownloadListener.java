/*
 * Each of its DownloadListener callbacks is an empty method, so a subclass can override only the
 * events it handles.
 */
package com.talmedor.app.online.api;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.download.DownloadListener;

public class DefaultDownloadListener implements DownloadListener {


    @Override
    public void onDownloadError(int what, Exception exception) {

    }

    @Override
    public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

    }

    @Override
    public void onProgress(int what, int progress, long fileCount) {

    }

    @Override
    public void onFinish(int what, String filePath) {

    }

    @Override
    public void onCancel(int what) {

    }

}
