/* Stand-in for the cn.woblog AndroidDownloader library (not served by any registry): a small working
   replacement with only the members this app calls. */
package cn.woblog.android.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;

import java.util.HashMap;
import java.util.Map;

/** Hands out one download manager per database that the callers' Config names (the first such caller's
 *  thread counts win). Registered in the manifest like the library's service; the work itself runs on
 *  the managers' own threads. */
public class DownloadService extends Service {
    private static final Map<String, DownloadManager> managers = new HashMap<>();

    public static synchronized DownloadManager getDownloadManager(Context context, Config config) {
        DownloadManager manager = managers.get(config.getDatabaseName());
        if (manager == null) {
            manager = new DownloadManager(context, config);
            managers.put(config.getDatabaseName(), manager);
        }
        return manager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
