/*
 * Wraps one SharedPreferences file named config, reached through the application context, with
 * typed getters and setters for strings, booleans and ints.
 */
package com.talmedor.app.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据保存（SharedPreferences）。未保存过的字符串返回null，布尔值返回false，整数返回0。
 */
public class DataHelper {

    private static final String SP_NAME = "config";

    private static SharedPreferences getSP(Context context) {
        // Going through the application context means any Context, even a short-lived activity,
        // reaches the same file without being held.
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringSF(Context context, String key) {
        return getSP(context).getString(key, null);
    }

    public static void setStringSF(Context context, String key, String value) {
        // apply writes to disk in the background, so getters see the value at once even before it
        // is on disk.
        getSP(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanSF(Context context, String key) {
        return getSP(context).getBoolean(key, false);
    }

    public static void setBooleanSF(Context context, String key, boolean value) {
        getSP(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntegerSF(Context context, String key) {
        return getSP(context).getInt(key, 0);
    }

    public static void setIntegerSF(Context context, String key, int value) {
        getSP(context).edit().putInt(key, value).apply();
    }
}
