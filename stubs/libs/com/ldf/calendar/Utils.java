/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

/** Unit conversion, and the marks shown on the calendar (keys are CalendarDate.toString()). */
public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The marks last given to CalendarViewAdapter.setMarkData (the same map, so later edits show). */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    /** Called by CalendarViewAdapter.setMarkData. */
    public static void setMarkData(HashMap<String, String> data) {
        markData = data == null ? new HashMap<String, String>() : data;
    }
}
