/* Stand-in for the universal RecyclerView adapter shipped with XRecyclerView in this app (not served
   by any registry): a small working replacement with only the members this app calls. */
package com.jcodecraeer.xrecyclerview.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One layout for every item; subclasses fill a row in convert. Item clicks report the holder's
 * adapter position, which inside an XRecyclerView counts its headers. Members other than those
 * the app calls are private or package-private, so that anonymous subclasses still reach the
 * enclosing class's methods by their plain names.
 */
public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {

    protected Context mContext;
    private final int layoutId;
    private final List<T> datas = new ArrayList<>();
    private final PageBean pageBean = new PageBean();
    private OnItemClickListener<T> itemClickListener;

    public CommonRecycleViewAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolderHelper helper, T t);

    /** Layout for a view type; one layout for all types here. */
    int layoutFor(int viewType) {
        return layoutId;
    }

    T itemAt(int position) {
        return datas.get(position);
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = layoutFor(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new ViewHolderHelper(view, layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolderHelper holder, int position) {
        final T item = datas.get(position);
        if (itemClickListener != null) {
            final OnItemClickListener<T> l = itemClickListener;
            holder.itemView.setOnClickListener(v -> l.onItemClick((ViewGroup) v.getParent(), v, item, getPosition(holder)));
            holder.itemView.setOnLongClickListener(v -> l.onItemLongClick((ViewGroup) v.getParent(), v, item, getPosition(holder)));
        }
        convert(holder, item);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** The holder's position in the RecyclerView's adapter (headers included). */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
        notifyDataSetChanged();
    }

    /** Shows a copy of the given list (null shows nothing). */
    public void replaceAll(List<T> elements) {
        List<T> copy = elements == null ? new ArrayList<T>() : new ArrayList<>(elements);
        datas.clear();
        datas.addAll(copy);
        notifyDataSetChanged();
    }

    public void remove(T element) {
        if (datas.remove(element)) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public PageBean getPageBean() {
        return pageBean;
    }
}
