/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar.component;

/** Calendar options. */
public final class CalendarAttr {

    private CalendarAttr() {
    }

    /** The first column of the grid. */
    public enum WeekArrayType {
        Sunday
    }

    /** How the calendar is shown; this stand-in has the month grid only. */
    public enum CalendarType {
        MONTH
    }
}
