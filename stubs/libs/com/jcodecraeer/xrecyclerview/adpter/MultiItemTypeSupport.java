/* Stand-in for the universal RecyclerView adapter shipped with XRecyclerView in this app (not served
   by any registry): a small working replacement with only the members this app calls. */
package com.jcodecraeer.xrecyclerview.adpter;

/** Maps an item to a view type, and a view type to its layout. */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
