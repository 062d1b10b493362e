/* Stand-in for the JPush SDK (not served by any registry): a plain stand-in with only the members this
   app calls; it pushes nothing and only remembers the alias it was given. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias last set (null before any). */
    public static volatile String lastAlias;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        lastAlias = alias;
    }
}
