/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/** Taps on the calendar. */
public interface OnSelectDateListener {
    /** A day was tapped (and is now the selected day). */
    void onSelectDate(CalendarDate date);

    /** A day of the month before (-1) or after (1) the shown month was tapped. */
    void onSelectOtherMonth(int offset);
}
