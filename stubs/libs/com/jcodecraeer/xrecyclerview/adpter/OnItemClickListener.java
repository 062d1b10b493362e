/* Stand-in for the universal RecyclerView adapter shipped with XRecyclerView in this app (not served
   by any registry): a small working replacement with only the members this app calls. */
package com.jcodecraeer.xrecyclerview.adpter;

import android.view.View;
import android.view.ViewGroup;

/** Row clicks: parent is the RecyclerView, view the row, position the holder's adapter position. */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
