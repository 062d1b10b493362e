/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.BasicRequest;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/** Downloads url into folder/fileName, through the temporary file fileName + ".nohttp". */
public class DownloadRequest extends BasicRequest {
    private final String folder;
    private final String fileName;
    private final boolean range;
    private final boolean deleteOld;

    public DownloadRequest(String url, RequestMethod method, String folder, String fileName,
                           boolean range, boolean deleteOld) {
        super(url, method);
        this.folder = folder;
        this.fileName = fileName;
        this.range = range;
        this.deleteOld = deleteOld;
    }

    /** Performs the download on the calling (worker) thread; callbacks go through main. */
    void download(final int what, final DownloadListener listener, Executor main) {
        File dir = new File(folder);
        final File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".nohttp");
        try {
            if (isCanceled()) {
                main.execute(() -> listener.onCancel(what));
                return;
            }
            if (target.exists()) {
                if (!deleteOld) {
                    main.execute(() -> listener.onFinish(what, target.getAbsolutePath()));
                    return;
                }
                if (!target.delete()) throw new IOException("Cannot delete " + target);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            long start = range && temp.exists() ? temp.length() : 0;
            if (start > 0) addHeader("Range", "bytes=" + start + "-");
            final Headers headers = send();
            int code = headers.getResponseCode();
            if (code >= 400) throw new NetworkError("Download failed with HTTP " + code, null);
            final boolean resume = start > 0 && code == 206;
            final long rangeSize = resume ? start : 0;
            long length = contentLength();
            final long allCount = length < 0 ? 0 : rangeSize + length;
            main.execute(() -> listener.onStart(what, resume, rangeSize, headers, allCount));
            long done = rangeSize;
            int last = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body(); OutputStream out = new FileOutputStream(temp, resume)) {
                for (int n; !isCanceled() && (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int percent = allCount > 0 ? (int) (done * 100 / allCount) : 0;
                    if (percent != last) {
                        last = percent;
                        final int p = percent;
                        final long count = done;
                        main.execute(() -> listener.onProgress(what, p, count));
                    }
                }
            }
            if (isCanceled()) {
                main.execute(() -> listener.onCancel(what));
                return;
            }
            if (!temp.renameTo(target)) throw new IOException("Cannot rename " + temp + " to " + target);
            main.execute(() -> listener.onFinish(what, target.getAbsolutePath()));
        } catch (Throwable t) {
            final Exception e = error(t);
            if (isCanceled()) main.execute(() -> listener.onCancel(what));
            else main.execute(() -> listener.onDownloadError(what, e));
        } finally {
            disconnect();
        }
    }
}
