/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.cache.DBCacheStore;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.RequestQueue;

/** Entry point: global timeouts and factories of queues and download requests. */
public final class NoHttp {
    static volatile int connectTimeout = 10 * 1000;
    static volatile int readTimeout = 10 * 1000;

    private NoHttp() {
    }

    public static void initialize(Context context, Config config) {
        connectTimeout = config.connectTimeout;
        readTimeout = config.readTimeout;
    }

    /** A queue running requests on a fixed pool of threadPoolSize threads. */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    /**
     * @param range     resume a partial file left by an earlier download (HTTP Range)
     * @param deleteOld download again when folder/fileName already exists; otherwise the existing file is reported finished
     */
    public static DownloadRequest createDownloadRequest(String url, RequestMethod method, String fileFolder,
                                                        String fileName, boolean range, boolean deleteOld) {
        return new DownloadRequest(url, method, fileFolder, fileName, range, deleteOld);
    }

    /** Global settings; timeouts in milliseconds. The transport and cache store are only accepted. */
    public static final class Config {
        private int connectTimeout = 10 * 1000;
        private int readTimeout = 10 * 1000;

        public Config setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public Config setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Config setNetworkExecutor(URLConnectionNetworkExecutor executor) {
            return this;
        }

        public Config setCacheStore(DBCacheStore cacheStore) {
            return this;
        }
    }
}
