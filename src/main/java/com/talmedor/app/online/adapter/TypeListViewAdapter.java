/*
 * Feeds a list of CourseType items to an AdapterView and draws each row as the platform's
 * single-line text item showing the type's name.
 */
package com.talmedor.app.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmedor.app.online.bean.CourseType;

import java.util.List;

/**
 * 课程类型下拉列表：每行显示一个类型的名称。
 */
public class TypeListViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<CourseType> list;

    public TypeListViewAdapter(Context context, List<CourseType> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the type's own id rather than the position, so a caller reading the
        // selected id gets CourseType.getId().
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list recycles a row; the cast holds because
        // simple_list_item_1 inflates a bare TextView.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        textView.setText(list.get(position).getName());
        return textView;
    }
}
