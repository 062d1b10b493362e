/* Stand-in for Umeng analytics (not served by any registry): a plain no-op stand-in with only the member
   this app calls; it sends nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }
}
