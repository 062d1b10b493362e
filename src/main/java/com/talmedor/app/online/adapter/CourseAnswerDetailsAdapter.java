/*
 * Shows answer options as single-choice rows, each a letter label plus HTML content in a web view.
 * Each bind styles the row from the option's selected flag. When a listener is set, a click clears
 * the flag on every option, marks the clicked one, restyles that row at once and then calls the
 * listener with its position. The selected flags are kept on the option objects in the list, so
 * the choice survives view recycling.
 */
package com.talmedor.app.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmedor.app.online.R;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.bean.TestPaper;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.MyWebView;

import java.util.List;

/**
 * Description : 选择答案，答题卡显示答案
 */
public class CourseAnswerDetailsAdapter extends RecyclerView.Adapter<CourseAnswerDetailsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<TestPaper.options> mDatas;
    private WebSettings webSettings;

    public interface OnItemClickLitener {
        /**
         * @param position current click position
         */
        void onItemClick(View view, int position);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener li) {
        this.mOnItemClickLitener = li;
    }

    /**
     * 构造方法
     **/
    public CourseAnswerDetailsAdapter(Context context, List<TestPaper.options> datars) {
        mInflater = LayoutInflater.from(context);
        // The list is held by reference, so selected flags written by clicks land on the caller's
        // option objects.
        mDatas = datars;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * onCreateViewHolder 方法 创建 zaichakan Holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.item_answer, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.math_a_tv = view.findViewById(R.id.math_a_tv);
        holder.math_a = view.findViewById(R.id.math_a);
        holder.layout_a_math = view.findViewById(R.id.layout_a_math);
        return holder;
    }


    /**
     * onBindViewHolder(ViewHolder holder, int position)方法
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //选项
        webSettings = holder.math_a.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A selected option is bound with the white style the click handler gives it.
        boolean selected = mDatas.get(position).isSelected();
        holder.math_a_tv.setTextColor(UiUtils.getResources().getColor(selected ? R.color.white : R.color.black_6));
        holder.math_a_tv.setText(mDatas.get(position).getName() + ".");
        // CSS_STYLE2 is used for a selected option and CSS_STYLE3 otherwise; the style string goes
        // in front of the content.
        String style = selected ? AppContants.CSS_STYLE2 : AppContants.CSS_STYLE3;
        holder.math_a.loadDataWithBaseURL("about:blank", style + UiUtils.getNewContent(mDatas.get(position).getContent()), "text/html", "utf-8", null);
        if (selected) {
            // 0 is a fully transparent color.
            holder.math_a.setBackgroundColor(0);
        }
        holder.layout_a_math.setSelected(selected);
        //单选事件
        if (mOnItemClickLitener != null) {
            // The listener is checked once per bind, so a listener set after rows are bound only
            // takes effect once those rows are bound again.
            holder.itemView.setFocusable(true);
            holder.layout_a_math.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every option first keeps at most one option selected in the data.
                    clearSelect();
                    mDatas.get(position).setSelected(true);
                    // The clicked row is restyled directly, without a notify call; other visible
                    // rows are redrawn from their cleared flags only when they are bound again.
                    holder.math_a_tv.setTextColor(UiUtils.getResources().getColor(R.color.white));
                    holder.math_a.loadDataWithBaseURL("about:blank", AppContants.CSS_STYLE2 + UiUtils.getNewContent(mDatas.get(position).getContent()), "text/html", "utf-8", null);
                    holder.math_a.setBackgroundColor(0);
                    holder.layout_a_math.setSelected(true);
                    // position is the one captured at bind time; the listener runs after the data
                    // and the view have been updated.
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }


    /**
     * Working field used only inside clearSelect; after a clear it holds the last option.
     */
    private TestPaper.options options;

    //清除所有的选中
    private void clearSelect() {
        for (int i = 0; i < mDatas.size(); i++) {
            options = mDatas.get(i);
            options.setSelected(false);
        }
    }

    /**
     * ViewHolder 类
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_a_math;
        TextView math_a_tv;
        MyWebView math_a;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }


}
