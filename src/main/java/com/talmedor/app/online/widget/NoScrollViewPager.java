/*
 * A ViewPager that ignores swipes; pages change only when code calls setCurrentItem.
 */
package com.talmedor.app.online.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动切换的 ViewPager，只能通过 setCurrentItem（如点击标签）换页。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because both touch methods return false, the pager neither claims nor handles drags, and
        // its child views still receive their own touches.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
