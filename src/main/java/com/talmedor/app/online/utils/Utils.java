/*
 * Logs a warning under the PullToRefresh tag that names a deprecated attribute and the attribute
 * to use instead.
 */
package com.talmedor.app.online.utils;

import android.util.Log;

/**
 * Misc utility class
 */
public class Utils {

    /** 记录在控制台的TAG **/
    static final String LOG_TAG = "PullToRefresh";

    public static void warnDeprecation(String depreacted, String replacement) {
        Log.w(LOG_TAG, "You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
    }

}
