/* Stand-in for the universal RecyclerView adapter shipped with XRecyclerView in this app (not served
   by any registry): a small working replacement with only the members this app calls. */
package com.jcodecraeer.xrecyclerview.adpter;

import android.content.Context;

import java.util.List;

/** An adapter whose rows pick their layout through a MultiItemTypeSupport. */
public abstract class MultiItemRecycleViewAdapter<T> extends CommonRecycleViewAdapter<T> {

    private final MultiItemTypeSupport<T> support;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> support) {
        super(context, -1);
        this.support = support;
        replaceAll(datas);
    }

    @Override
    public int getItemViewType(int position) {
        return support.getItemViewType(position, itemAt(position));
    }

    @Override
    int layoutFor(int viewType) {
        return support.getLayoutId(viewType);
    }
}
