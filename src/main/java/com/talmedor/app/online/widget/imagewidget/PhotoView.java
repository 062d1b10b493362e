/*
 * An ImageView that can report where it sits on screen. getInfo wraps its visible bounds in an
 * ImageInfo that can be passed to another screen.
 */
package com.talmedor.app.online.widget.imagewidget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示图片的 ImageView，能给出自己在屏幕上的位置（ImageInfo）。不做缩放。
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageInfo getInfo() {
        Rect rect = new Rect();
        // Fills rect with the visible part of the view in root-view coordinates; if the view is
        // partly clipped, only the shown part is measured.
        getGlobalVisibleRect(rect);
        return new ImageInfo(rect);
    }

    /** 不缩放，所以触摸开关无需处理。 */
    public void touchEnable(boolean enable) {
    }
}
