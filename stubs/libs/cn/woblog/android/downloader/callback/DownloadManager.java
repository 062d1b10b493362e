/* Stand-in for the cn.woblog AndroidDownloader library (not served by any registry): a small working
   replacement with only the members this app calls. */
package cn.woblog.android.downloader.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.db.DownloadDBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads over HttpURLConnection on a pool of Config.getDownloadThread() threads, keeps each
 * download's row in the DownloadDBController and calls the download's listener on the main thread.
 * Downloads found unfinished when the manager starts are marked paused (4) and can be resumed.
 */
public class DownloadManager {
    private static final long NOTIFY_INTERVAL_MS = 300;

    private final DownloadDBController dbController;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The live object for each id: the one getDownloadById returns and the workers update. */
    private final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    public DownloadManager(Context context, Config config) {
        String dbPath = config.getDatabaseName() != null ? config.getDatabaseName()
                : context.getDatabasePath("download_info.db").getPath();
        dbController = new DownloadDBController(dbPath);
        executor = Executors.newFixedThreadPool(Math.max(1, config.getDownloadThread()), r -> {
            Thread t = new Thread(r, "downloader");
            t.setDaemon(true);
            return t;
        });
        for (DownloadInfo info : dbController.findAll()) {
            int s = info.getStatus();
            if (s == DownloadInfo.STATUS_PREPARE_DOWNLOAD || s == DownloadInfo.STATUS_DOWNLOADING
                    || s == DownloadInfo.STATUS_WAIT) {
                info.setStatus(DownloadInfo.STATUS_PAUSED);
                dbController.createOrUpdate(info);
            }
            infos.put(info.getId(), info);
        }
    }

    public DownloadDBController getDownloadDBController() {
        return dbController;
    }

    public DownloadInfo getDownloadById(int id) {
        return infos.get(id);
    }

    /** Starts the download from byte 0, replacing any download with the same id. */
    public void download(DownloadInfo info) {
        cancel(info.getId());
        info.setProgress(0);
        info.setSize(0);
        start(info, false);
    }

    /** Continues a paused or failed download where its file ends (when the server allows ranges). */
    public void resume(DownloadInfo info) {
        if (info == null || tasks.containsKey(info.getId())) {
            return;
        }
        DownloadInfo live = infos.get(info.getId());
        if (live == null) {
            live = info;
        }
        if (live.getStatus() == DownloadInfo.STATUS_PAUSED || live.getStatus() == DownloadInfo.STATUS_ERROR) {
            start(live, true);
        }
    }

    /** Stops the download, deletes its file and its row. */
    public void remove(DownloadInfo info) {
        if (info == null) {
            return;
        }
        cancel(info.getId());
        DownloadInfo live = infos.remove(info.getId());
        String path = live != null ? live.getPath() : info.getPath();
        if (path != null) {
            new File(path).delete();
        }
        dbController.delete(info.getId());
        info.setStatus(DownloadInfo.STATUS_REMOVED);
        if (live != null) {
            live.setStatus(DownloadInfo.STATUS_REMOVED);
            post(live, l -> l.onRemoved());
        }
    }

    private void start(DownloadInfo info, boolean resume) {
        info.setStatus(DownloadInfo.STATUS_WAIT);
        infos.put(info.getId(), info);
        dbController.createOrUpdate(info);
        Task task = new Task(info, resume);
        tasks.put(info.getId(), task);
        post(info, l -> l.onWaited());
        executor.execute(task);
    }

    /** After this returns the cancelled worker writes nothing more to the file, the row or the info. */
    private void cancel(int id) {
        Task old = tasks.remove(id);
        if (old != null) {
            synchronized (old) {
                old.cancelled = true;
            }
        }
    }

    private interface Event {
        void fire(DownloadListener listener);
    }

    private void post(DownloadInfo info, Event event) {
        mainHandler.post(() -> {
            DownloadListener listener = info.getDownloadListener();
            if (listener != null) {
                event.fire(listener);
            }
        });
    }

    private class Task implements Runnable {
        final DownloadInfo info;
        final boolean resume;
        boolean cancelled;

        Task(DownloadInfo info, boolean resume) {
            this.info = info;
            this.resume = resume;
        }

        /** Sets the status and saves the row unless cancelled; returns false when cancelled. */
        private synchronized boolean save(int status) {
            if (cancelled) {
                return false;
            }
            info.setStatus(status);
            dbController.createOrUpdate(info);
            return true;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            try {
                if (!save(DownloadInfo.STATUS_PREPARE_DOWNLOAD)) {
                    return;
                }
                post(info, l -> l.onStart());
                File file = new File(info.getPath());
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long offset = resume && file.exists() ? file.length() : 0;
                conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                conn.setConnectTimeout(20000);
                conn.setReadTimeout(30000);
                if (offset > 0) {
                    conn.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_PARTIAL || offset == 0) {
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new DownloadException(code, "HTTP " + code + " for " + info.getUrl());
                    }
                    offset = 0;
                }
                long length = conn.getContentLengthLong();
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    info.setProgress(offset);
                    info.setSize(length >= 0 ? offset + length : 0);
                }
                if (!save(DownloadInfo.STATUS_DOWNLOADING)) {
                    return;
                }
                post(info, l -> l.onDownloading(info.getProgress(), info.getSize()));
                long lastNotify = System.currentTimeMillis();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        synchronized (this) {
                            if (cancelled) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            info.setProgress(info.getProgress() + n);
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastNotify >= NOTIFY_INTERVAL_MS) {
                            lastNotify = now;
                            if (!save(DownloadInfo.STATUS_DOWNLOADING)) {
                                return;
                            }
                            post(info, l -> l.onDownloading(info.getProgress(), info.getSize()));
                        }
                    }
                }
                if (info.getSize() > 0 && info.getProgress() != info.getSize()) {
                    throw new DownloadException(0, "Connection closed after " + info.getProgress() + " of "
                            + info.getSize() + " bytes");
                }
                synchronized (this) {
                    if (cancelled) {
                        return;
                    }
                    info.setSize(info.getProgress());
                    info.setStatus(DownloadInfo.STATUS_COMPLETED);
                    dbController.createOrUpdate(info);
                }
                post(info, l -> l.onDownloadSuccess());
            } catch (DownloadException | IOException | RuntimeException e) {
                DownloadException error = e instanceof DownloadException ? (DownloadException) e
                        : new DownloadException(0, String.valueOf(e));
                if (save(DownloadInfo.STATUS_ERROR)) {
                    post(info, l -> l.onDownloadFailed(error));
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                tasks.remove(info.getId(), this);
            }
        }
    }
}
