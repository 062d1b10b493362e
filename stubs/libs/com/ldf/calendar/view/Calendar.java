/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

/**
 * One month page: 6 rows of 7 days (the days of the seed's month, padded with days of the months
 * around it), each drawn by the renderer. A tap selects the day (onSelectDate); a tap on a day of
 * the month before or after also reports onSelectOtherMonth(-1 or 1).
 */
public class Calendar extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private final IDayRenderer renderer;
    private final OnSelectDateListener listener;
    private final Day[] days = new Day[ROWS * COLUMNS];
    private final int touchSlop;
    private CalendarDate seedDate;
    private float downX;
    private float downY;

    public Calendar(Context context, IDayRenderer renderer, CalendarAttr.WeekArrayType weekType,
                    OnSelectDateListener listener) {
        super(context);
        this.renderer = renderer;
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        CalendarDate today = new CalendarDate();
        showMonth(today, today);
    }

    /** The month this page shows (its first day). */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seed, with selected drawn as the selected day. */
    public void showMonth(CalendarDate seed, CalendarDate selected) {
        seedDate = new CalendarDate(seed.getYear(), seed.getMonth(), 1);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seed.getYear(), seed.getMonth() - 1, 1);
        int firstDay = java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - firstDay + 7) % 7));
        int seedIndex = seed.getYear() * 12 + seed.getMonth();
        for (int i = 0; i < days.length; i++) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            int index = date.getYear() * 12 + date.getMonth();
            State state = index < seedIndex ? State.PAST_MONTH : index > seedIndex ? State.NEXT_MONTH
                    : date.equals(selected) ? State.SELECT : State.CURRENT_MONTH;
            days[i] = new Day(date, state);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < days.length; i++) {
            Day day = days[i];
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            day.left = column * getWidth() / COLUMNS;
            day.top = row * getHeight() / ROWS;
            day.width = (column + 1) * getWidth() / COLUMNS - day.left;
            day.height = (row + 1) * getHeight() / ROWS - day.top;
            renderer.drawDay(canvas, day);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                        && getWidth() > 0 && getHeight() > 0) {
                    int column = Math.min(COLUMNS - 1, Math.max(0, (int) (downX * COLUMNS / getWidth())));
                    int row = Math.min(ROWS - 1, Math.max(0, (int) (downY * ROWS / getHeight())));
                    performClick();
                    onTapDay(days[row * COLUMNS + column]);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTapDay(Day day) {
        if (listener == null) {
            return;
        }
        listener.onSelectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            listener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            listener.onSelectOtherMonth(1);
        }
    }
}
