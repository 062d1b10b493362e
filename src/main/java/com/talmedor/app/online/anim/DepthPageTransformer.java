/*
 * Page transformer for a ViewPager. Pages at or left of the current position stay in place. A page
 * entering from the right is shifted left by its offset times the page width.
 */
package com.talmedor.app.online.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.15f;
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) {
        } else if (position <= 0) {
            view.setTranslationX(0);
        } else if (position <= 1) {
            // Example: position 0.5 with a 1000 px page gives translationX -500, so the page
            // slides under the current one.
            view.setTranslationX(-1 * position * pageWidth);
            view.setDuplicateParentStateEnabled(true);
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
    }

}
