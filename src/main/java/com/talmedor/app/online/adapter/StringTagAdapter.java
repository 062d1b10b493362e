/*
 * Supplies plain-string tags to a flexbox tag layout. It builds one StringTagView per string, and
 * the base TagAdapter handles selection through the two check methods.
 */
package com.talmedor.app.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.talmedor.app.online.widget.StringTagView;

import java.util.List;

import zhouyou.flexbox.adapter.TagAdapter;

public class StringTagAdapter extends TagAdapter<StringTagView, String> {

    public StringTagAdapter(Context context, List<String> datas) {
        // No preselected items: the selection list passed up is null.
        this(context, datas, null);
    }

    public StringTagAdapter(Context context, List<String> datas, List<String> selectedItems) {
        super(context, datas, selectedItems);
    }

    @Override
    protected boolean checkIsItemSame(StringTagView tagView, String item) {
        // TextUtils.equals treats two nulls as equal, so tags match by text content.
        return TextUtils.equals(tagView.getItem(), item);
    }

    @Override
    protected boolean checkIsItemNull(String item) {
        // Null and empty strings both count as missing.
        return TextUtils.isEmpty(item);
    }

    @Override
    protected StringTagView addTag(String item) {
        StringTagView tagView = new StringTagView(getContext());
        // Padding is in raw pixels, 20 on every side, while the text size is 14
        // density-independent units.
        tagView.setPadding(20, 20, 20, 20);
        TextView textView = tagView.getTextView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setGravity(Gravity.CENTER);
        // Copies the drawables and colours held by the base adapter, so every tag shares one
        // default and one selected style.
        tagView.setItemDefaultDrawable(itemDefaultDrawable);
        tagView.setItemSelectDrawable(itemSelectDrawable);
        tagView.setItemDefaultTextColor(itemDefaultTextColor);
        tagView.setItemSelectTextColor(itemSelectTextColor);
        tagView.setItem(item);
        return tagView;
    }
}
