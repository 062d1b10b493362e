/*
 * A full-width date picker in a PopupWindow, shown as a drop-down below an anchor view. The OK
 * button passes the picker's date to the callback set with setSelectComposite, then closes the
 * window. setYearMonth and setMaxDate change the picker itself, so their effect lasts for every
 * later show.
 */
package com.talmedor.app.online.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.talmedor.app.online.R;
import com.talmedor.app.online.utils.UiUtils;

/**
 * 选择日期的弹窗：年月日，或只选年月（setYearMonth）。点“确定”后回调所选日期，月份从1开始。
 */
public class CompositePopupWindow {

    public interface OnSelectComposite {
        void onSelect(int year, int month, int day);
    }

    private final PopupWindow popupWindow;
    private final DatePicker datePicker;
    private OnSelectComposite selectComposite;

    public CompositePopupWindow(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_composite, null);
        datePicker = layout.findViewById(R.id.datePicker);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window gets a background so that, with outside touches enabled, a touch outside the
        // popup can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        layout.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (selectComposite != null) {
                // DatePicker counts months from 0, so the +1 turns March (2) into 3.
                selectComposite.onSelect(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            }
            // The window closes even when no callback is set.
            dismiss();
        });
    }

    /** 只选年月 */
    public void setYearMonth() {
        UiUtils.hidePicker(datePicker);
    }

    /** 不能选今天以后的日期 */
    public void setMaxDate() {
        // The limit is fixed at the time of this call and is not updated afterwards.
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    public void setSelectComposite(OnSelectComposite selectComposite) {
        this.selectComposite = selectComposite;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
