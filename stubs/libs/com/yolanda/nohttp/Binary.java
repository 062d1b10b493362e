/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** A file part of a multipart/form-data request body. */
public abstract class Binary {
    private final String fileName;
    private final String mimeType;
    private int what;
    private OnUploadListener uploadListener;

    Binary(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    /** Reports write progress of this part, with the given what, on the main thread. */
    public void setUploadListener(int what, OnUploadListener listener) {
        this.what = what;
        this.uploadListener = listener;
    }

    abstract long length();

    abstract InputStream open() throws IOException;

    String fileName() {
        return fileName;
    }

    String mimeType() {
        return mimeType;
    }

    void writeTo(OutputStream out) throws IOException {
        final OnUploadListener listener = uploadListener;
        final int id = what;
        Handler main = listener == null ? null : new Handler(Looper.getMainLooper());
        long total = length();
        long done = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = open()) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (main != null && percent != last) {
                    last = percent;
                    final int p = percent;
                    main.post(() -> listener.onProgress(id, p));
                }
            }
        }
        if (main != null && last != 100) main.post(() -> listener.onProgress(id, 100));
    }
}
