/* Stand-in for the zhouyou FlexboxLayout tag library (not served by any registry): a small working
   replacement with only the members this app calls. */
package zhouyou.flexbox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tag: a TextView holding the item's text, with a background and text colour that follow the
 * view's selected state (View.setSelected).
 */
public class BaseTagView<T> extends FrameLayout {

    protected TextView textView;
    private T item;
    private Drawable itemDefaultDrawable;
    private Drawable itemSelectDrawable;
    private int itemDefaultTextColor = 0xFF666666;
    private int itemSelectTextColor = 0xFFFFFFFF;

    public BaseTagView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showState();
    }

    public T getItem() {
        return item;
    }

    /** Keeps the item and shows its text. */
    public void setItem(T item) {
        this.item = item;
        textView.setText(item == null ? "" : item.toString());
    }

    public TextView getTextView() {
        return textView;
    }

    public void setItemDefaultDrawable(Drawable drawable) {
        itemDefaultDrawable = ownCopy(drawable);
        showState();
    }

    public void setItemSelectDrawable(Drawable drawable) {
        itemSelectDrawable = ownCopy(drawable);
        showState();
    }

    public void setItemDefaultTextColor(int color) {
        itemDefaultTextColor = color;
        showState();
    }

    public void setItemSelectTextColor(int color) {
        itemSelectTextColor = color;
        showState();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showState();
    }

    private void showState() {
        boolean selected = isSelected();
        setBackground(selected ? itemSelectDrawable : itemDefaultDrawable);
        textView.setTextColor(selected ? itemSelectTextColor : itemDefaultTextColor);
    }

    /** A drawable shared by several tags would share its bounds too, so each tag draws its own copy. */
    private static Drawable ownCopy(Drawable drawable) {
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        return drawable.getConstantState().newDrawable().mutate();
    }
}
