/* Stand-in for the NoHttp library (not served by any registry): a small working replacement with only the members this app calls. */
package com.yolanda.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Fixed pool of worker threads, the requests it holds, and delivery to the main thread. */
public abstract class BasicQueue {
    private static final AtomicInteger THREADS = new AtomicInteger();
    private final ExecutorService pool;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BasicRequest> requests = new ArrayList<>();

    protected BasicQueue(int threadPoolSize) {
        pool = Executors.newFixedThreadPool(Math.max(1, threadPoolSize), r -> {
            Thread t = new Thread(r, "NoHttp-" + THREADS.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    /** Runs task on a worker thread; request stays cancellable until the task ends. */
    protected void execute(BasicRequest request, Runnable task) {
        synchronized (requests) {
            requests.add(request);
        }
        pool.execute(() -> {
            try {
                task.run();
            } finally {
                synchronized (requests) {
                    requests.remove(request);
                }
            }
        });
    }

    /** Runs callback on the main thread, in posting order. */
    protected void post(Runnable callback) {
        main.post(callback);
    }

    /** Cancels the queued or running requests whose sign (the request itself) is sign. */
    public void cancelBySign(Object sign) {
        for (BasicRequest r : snapshot()) {
            if (r == sign) r.cancel();
        }
    }

    public void cancelAll() {
        for (BasicRequest r : snapshot()) r.cancel();
    }

    private List<BasicRequest> snapshot() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }
}
