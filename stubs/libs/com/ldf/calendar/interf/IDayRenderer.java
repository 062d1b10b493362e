/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

/** Draws one day cell of a month page. See com.ldf.calendar.view.DayView for the usual base. */
public interface IDayRenderer {
    /** Updates the cell's content from the current day. */
    void refreshContent();

    /** Draws the given day into its cell of the canvas. */
    void drawDay(Canvas canvas, Day day);

    /** A new renderer of the same kind (each month page draws with its own). */
    IDayRenderer copy();
}
