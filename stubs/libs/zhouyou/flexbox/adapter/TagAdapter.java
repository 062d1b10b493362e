/* Stand-in for the zhouyou FlexboxLayout tag library (not served by any registry): a small working
   replacement with only the members this app calls. */
package zhouyou.flexbox.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import zhouyou.flexbox.widget.BaseTagView;

/**
 * Makes one tag view per item (through addTag) for a TagFlowLayout, and keeps a single selection:
 * tapping a tag selects it alone, tapping the selected tag clears the selection. Every change is
 * reported to the OnSubscribeListener with the selected items.
 */
public abstract class TagAdapter<V extends BaseTagView<T>, T> extends BaseAdapter {

    public interface OnSubscribeListener<T> {
        void onSubscribe(List<T> selectedItems);
    }

    protected Drawable itemDefaultDrawable;
    protected Drawable itemSelectDrawable;
    protected int itemDefaultTextColor = 0xFF666666;
    protected int itemSelectTextColor = 0xFFFFFFFF;
    private final Context context;
    private final List<T> datas = new ArrayList<>();
    private final List<T> selected = new ArrayList<>();
    private final List<V> views = new ArrayList<>();
    private OnSubscribeListener<T> onSubscribeListener;

    public TagAdapter(Context context, List<T> datas, List<T> selected) {
        this.context = context;
        if (datas != null) {
            for (T t : datas) {
                if (!checkIsItemNull(t)) {
                    this.datas.add(t);
                }
            }
        }
        if (selected != null) {
            for (T t : selected) {
                if (!checkIsItemNull(t) && this.selected.isEmpty()) {
                    this.selected.add(t);
                }
            }
        }
        float density = context.getResources().getDisplayMetrics().density;
        itemDefaultDrawable = rounded(0xFFFFFFFF, 0xFFE3E3E3, density);
        itemSelectDrawable = rounded(0xFF2E7BE6, 0xFF2E7BE6, density);
    }

    private static Drawable rounded(int fill, int stroke, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke((int) Math.max(1, density), stroke);
        d.setCornerRadius(4 * density);
        return d;
    }

    /** Whether the tag view shows the given item. */
    protected abstract boolean checkIsItemSame(V view, T item);

    /** Whether an item counts as missing (such items get no tag and cannot be selected). */
    protected abstract boolean checkIsItemNull(T item);

    /** Makes the tag view for an item. */
    protected abstract V addTag(T item);

    protected Context getContext() {
        return context;
    }

    public void setOnSubscribeListener(OnSubscribeListener<T> listener) {
        this.onSubscribeListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = datas.get(position);
        final V view = addTag(item);
        views.add(view);
        view.setSelected(isSelected(view));
        view.setOnClickListener(v -> {
            boolean wasSelected = isSelected(view);
            selected.clear();
            if (!wasSelected) {
                selected.add(item);
            }
            for (V each : views) {
                each.setSelected(isSelected(each));
            }
            if (onSubscribeListener != null) {
                onSubscribeListener.onSubscribe(new ArrayList<>(selected));
            }
        });
        return view;
    }

    private boolean isSelected(V view) {
        for (T t : selected) {
            if (checkIsItemSame(view, t)) {
                return true;
            }
        }
        return false;
    }
}
