/* Stand-in for the SuperCalendar library com.ldf.calendar (not served by any registry): a small
   working replacement with only the members this app calls. */
package com.ldf.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * Base of a day renderer built from a layout: the layout is inflated into this view; for each
 * cell, drawDay sets day, calls refreshContent (where subclasses update their views from day),
 * sizes the view to the cell and draws it there.
 */
public abstract class DayView extends FrameLayout implements IDayRenderer {

    protected Day day;
    protected Context context;
    protected int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.context = context;
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Subclasses update their views from {@link #day} here. */
    @Override
    public void refreshContent() {
    }

    @Override
    public void drawDay(Canvas canvas, Day day) {
        this.day = day;
        refreshContent();
        measure(MeasureSpec.makeMeasureSpec(day.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(day.height, MeasureSpec.EXACTLY));
        layout(0, 0, day.width, day.height);
        int save = canvas.save();
        canvas.translate(day.left, day.top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
