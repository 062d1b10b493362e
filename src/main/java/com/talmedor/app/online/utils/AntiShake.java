/*
 * Flags a repeat tap by comparing with the single last id and time held in static fields.
 */
package com.talmedor.app.online.utils;

/**
 * 防止重复点击：同一个控件在间隔时间内的再次点击返回true，调用处直接返回。
 */
public class AntiShake {

    private static final long INTERVAL = 500;
    private static int lastId;
    private static long lastTime;

    public static boolean check(Object id) {
        long now = System.currentTimeMillis();
        int viewId = id == null ? 0 : id.hashCode();
        // Example: the same id at 0, 300 and 900 ms gives false, true, false, because the blocked
        // tap also resets lastTime.
        boolean repeated = viewId == lastId && now - lastTime < INTERVAL;
        lastId = viewId;
        lastTime = now;
        return repeated;
    }
}
