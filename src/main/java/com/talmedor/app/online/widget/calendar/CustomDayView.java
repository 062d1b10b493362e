/*
 * A day cell for the ldf calendar. Each time the calendar calls refreshContent, the cell redraws
 * its day number, its selected state and its mark dot from the library's day state and shared mark
 * data.
 */
package com.talmedor.app.online.widget.calendar;

import android.content.Context;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.view.DayView;
import com.talmedor.app.online.R;

/**
 * 日历的一天：日期数字（选中时有底色，非本月灰色），有课的日子下面有标记点。
 */
public class CustomDayView extends DayView {

    private final TextView dateTv;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = findViewById(R.id.date);
    }

    @Override
    public void refreshContent() {
        dateTv.setText(String.valueOf(day.getDate().getDay()));
        dateTv.setSelected(day.getState() == State.SELECT);
        // Only the selected day and the days of the month being shown are enabled; days spilling
        // in from neighbouring months are disabled.
        dateTv.setEnabled(day.getState() == State.SELECT || day.getState() == State.CURRENT_MONTH);
        // The dot shows when the date's string form is a key of the mark map. INVISIBLE, rather
        // than GONE, keeps the dot's space so all cells stay aligned.
        findViewById(R.id.maker).setVisibility(Utils.loadMarkData().containsKey(day.getDate().toString()) ? VISIBLE : INVISIBLE);
    }

    @Override
    public IDayRenderer copy() {
        // Builds a new cell from the same layout instead of returning this one.
        return new CustomDayView(context, layoutResource);
    }
}
