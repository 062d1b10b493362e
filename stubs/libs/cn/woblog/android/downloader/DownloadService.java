/* Stand-in for the cn.woblog AndroidDownloader library (not served by any registry): a small working
   replacement with only the members this app calls. */
package cn.woblog.android.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;

/** Hands out the process-wide download manager (the first caller's Config wins). Registered in the
 *  manifest like the library's service; the work itself runs on the manager's own threads. */
public class DownloadService extends Service {
    private static DownloadManager manager;

    public static synchronized DownloadManager getDownloadManager(Context context, Config config) {
        if (manager == null) {
            manager = new DownloadManager(context, config);
        }
        return manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
