/*
 * A tag view for String values built on the flexbox BaseTagView; it adds only the constructor.
 */
package com.talmedor.app.online.widget;

import android.content.Context;

import zhouyou.flexbox.widget.BaseTagView;

/**
 * 文字标签（年级选择）
 */
public class StringTagView extends BaseTagView<String> {

    public StringTagView(Context context) {
        super(context);
    }
}
