/*
 * Shows a read-only list of answer options, each as a letter label plus HTML content drawn in a
 * web view. Holders look up their three views once when created, and each bind only fills them and
 * resets the selected state.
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
 * Description : 显示答案
 */
public class CourseAnswerCheckDetailsAdapter extends RecyclerView.Adapter<CourseAnswerCheckDetailsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<TestPaper.options> mDatas;
    private WebSettings webSettings;
    private TestPaper.options options;


    /**
     * 得到答案布局监听
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 构造方法
     **/
    public CourseAnswerCheckDetailsAdapter(Context context, List<TestPaper.options> datats) {
        mInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so changes the caller makes show up on the next bind.
        mDatas = datats;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    /**
     * onCreateViewHolder 方法 创建 zaichakan Holder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_answer, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Views are found once here and kept on the holder, so binding does not search the view
        // tree again.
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
        holder.math_a_tv.setText(mDatas.get(position).getName() + ".");
        // The settings belong to the holder's web view; the field only keeps the ones from the
        // latest bind.
        webSettings = holder.math_a.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        String style = AppContants.CSS_STYLE3;
        // The content is prefixed with a CSS string and loaded as HTML with a blank base URL and
        // UTF-8 encoding.
        holder.math_a.loadDataWithBaseURL("about:blank", style + UiUtils.getNewContent(mDatas.get(position).getContent()), "text/html", "utf-8", null);
        // Recycled rows are reset to unselected on each bind, so no row in this list shows as
        // selected.
        holder.layout_a_math.setSelected(false);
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
