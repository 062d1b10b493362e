/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Month pages for a MonthPager: position MonthPager.CURRENT_DAY_INDEX shows this month, each page
 * before or after it one month earlier or later. Three Calendar views are reused: position p uses
 * getPagers().get(p % 3). The selected day (today at first) is shared by all pages.
 */
public class CalendarViewAdapter extends PagerAdapter {

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final int[] shownPosition = new int[3];
    private final CalendarDate today = new CalendarDate();
    private CalendarDate selected = today;

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        OnSelectDateListener pageListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selected = date;
                for (Calendar calendar : calendars) {
                    calendar.showMonth(calendar.getSeedDate(), selected);
                }
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectDate(date);
                }
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                if (onSelectDateListener != null) {
                    onSelectDateListener.onSelectOtherMonth(offset);
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, i == 0 ? dayRenderer : dayRenderer.copy(), weekArrayType, pageListener));
            shownPosition[i] = -1;
        }
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /** The marks to show: keys are CalendarDate.toString() of the marked days. */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.setMarkData(markData);
    }

    /** Redraws the pages (after the marks changed). */
    public void notifyDataChanged() {
        for (Calendar calendar : calendars) {
            calendar.invalidate();
        }
    }

    /** Only the month grid exists here, so the type never changes and the listener is never called. */
    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % 3);
        int months = today.getYear() * 12 + today.getMonth() - 1 + position - MonthPager.CURRENT_DAY_INDEX;
        calendar.showMonth(new CalendarDate(months / 12, months % 12 + 1, 1), selected);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        shownPosition[position % 3] = position;
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already show another position (a jump of several pages reuses it first).
        if (shownPosition[position % 3] == position) {
            container.removeView((View) object);
            shownPosition[position % 3] = -1;
        }
    }
}
