/*
 * Caches the child views of a RecyclerView row by id, so findViewById runs only for ids not found
 * in the cache.
 */
package com.talmedor.app.online.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: if the caller asks for the wrong view type, the ClassCastException
        // surfaces at the call site.
        return (T) view;
    }
}
