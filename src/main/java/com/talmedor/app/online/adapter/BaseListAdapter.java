/*
 * Generic RecyclerView adapter that owns a list of items and leaves the layout and the binding to
 * subclasses. Holders are made by inflating the subclass's layout id, and every bind, with or
 * without payloads, is passed on to a subclass hook. The methods that change the list update the
 * backing list first and then send the matching notify call, so the item count the view sees stays
 * in step with the data.
 */
package com.talmedor.app.online.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description : 通用的RecyclerView适配器
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    /**
     * Must be an Activity if isValidContext is called, because that method casts it.
     */
    protected Context mContext;
    /**
     * getDataList returns this list itself, so edits made through it skip the notify calls.
     */
    protected List<T> mDataList = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * 构造方法
     */
    public BaseListAdapter(Context con) {
        mContext = con;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 返回RecyclerView的item布局文件layoutId
     */
    public abstract int getLayoutId();

    /**
     * 绑定数据到ItemView
     */
    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    /**
     * 当adapter使用notifyItemChanged(int position, Object payload)进行数据刷新时会调用此方法
     */
    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise the payloads go to the
        // partial-refresh hook, which does nothing unless a subclass overrides it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindItemHolder(holder, position, payloads);
        }
    }

    /**
     * 当adapter使用notifyItemChanged(int position, Object payload)进行数据刷新时会调用此方法
     * 如果继承此适配器需要局部刷新,需要自己重写加载
     */
    public void onBindItemHolder(SuperViewHolder holder, int position, List<Object> payloads) {

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(Collection<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(Collection<T> list) {
        // The size before adding is the first new position, e.g. 3 old items plus 2 new gives
        // notifyItemRangeInserted(3, 2).
        int lastIndex = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastIndex, list.size());
        }
    }

    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // After removal the size is one smaller; if position equals it, the last item went and
        // nothing shifts; otherwise the items from position on are rebound, e.g. removing index 1
        // of 5 refreshes 3 items starting at 1.
        if (position != getDataList().size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, mDataList.size() - position);
        }
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    // helper method
    protected boolean isValidContext(Context context){
        // Throws ClassCastException if the context is not an Activity; isDestroyed is only checked
        // on API 17 and above, where it exists.
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        } else {
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

}
