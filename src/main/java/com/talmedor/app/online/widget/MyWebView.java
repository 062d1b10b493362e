/*
 * A plain WebView subclass with only the layout constructor; it adds no behaviour, so XML layouts
 * can use it wherever a WebView fits.
 */
package com.talmedor.app.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示选项内容（HTML）的WebView，在布局 item_answer 中使用。
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
