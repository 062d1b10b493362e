/*
 * A GridView that measures itself at the full height of all its rows instead of acting as a
 * scrolling viewport.
 */
package com.talmedor.app.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 全部展开、自身不滚动的 GridView（放在 ScrollView 里用）。
 */
public class NoScrollGridview extends GridView {

    public NoScrollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits in MeasureSpec's 30 size bits. With
        // AT_MOST, the grid lays out every row and takes their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
