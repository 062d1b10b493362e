/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar.component;

/** What a day cell shows: a day of the page's month, of the month before or after, or the selected day. */
public enum State {
    CURRENT_MONTH, PAST_MONTH, NEXT_MONTH, SELECT
}
