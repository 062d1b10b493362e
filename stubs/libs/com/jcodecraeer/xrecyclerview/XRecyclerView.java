/* Stand-in for the XRecyclerView library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView whose adapter is wrapped so that position 0 is always the refresh header (empty
 * and zero high unless a refresh runs or the list is pulled), followed by the views given to
 * addHeaderView, then the adapter's items. Adapter positions therefore count these headers.
 * Pulling down at the top and releasing past a threshold, or calling refresh(), starts a refresh;
 * scrolling to the end starts a load-more. refreshComplete() ends either.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headers = new ArrayList<>();
    private final FrameLayout refreshHeader;
    private final ProgressBar progress;
    private final ImageView arrow;
    private final int pullThreshold;
    private Wrapper wrapper;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progress = new ProgressBar(context);
        arrow = new ImageView(context);
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        refreshHeader.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        refreshHeader.addView(arrow, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        progress.setVisibility(GONE);
        arrow.setVisibility(GONE);
        // The release point is six touch slops of downward travel. The library instead lets the
        // refresh header grow with the finger and starts a refresh once it is pulled past the
        // header's full height.
        pullThreshold = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && listener != null && !refreshing
                        && !loadingMore && !noMore && !canScrollVertically(1)) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** Every style is shown with the platform's plain spinner. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Every style is shown with the platform's plain spinner (load-more has no footer here). */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** The image shown in the refresh header while the list is pulled down. */
    public void setArrowImageView(int drawableRes) {
        arrow.setImageResource(drawableRes);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as if the list had been pulled: shows the spinner and calls onRefresh. */
    public void refresh() {
        if (!pullRefreshEnabled || listener == null || refreshing) {
            return;
        }
        refreshing = true;
        noMore = false;
        progress.setVisibility(VISIBLE);
        scrollToPosition(0);
        listener.onRefresh();
    }

    /** Ends the running refresh or load-more. */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        progress.setVisibility(GONE);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) {
            wrapper.detach();
        }
        wrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && listener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0) {
                        downY = e.getRawY();
                    }
                    boolean pulling = !canScrollVertically(-1) && e.getRawY() - downY > pullThreshold;
                    // The list does not move while pulled, and the header shows nothing but the
                    // arrow. Even the arrow appears only after the threshold and only if
                    // setArrowImageView gave it an image.
                    arrow.setVisibility(pulling && arrow.getDrawable() != null ? VISIBLE : GONE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean pulled = e.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0
                            && !canScrollVertically(-1) && e.getRawY() - downY > pullThreshold;
                    downY = -1;
                    arrow.setVisibility(GONE);
                    if (pulled) {
                        refresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;

    /** Puts the refresh header and the added headers before the wrapped adapter's items. */
    private class Wrapper extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headerCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headerCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headerCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headerCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        Wrapper(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void detach() {
            inner.unregisterAdapterDataObserver(observer);
        }

        int headerCount() {
            return 1 + headers.size();
        }

        @Override
        public int getItemCount() {
            // No load-more footer row is counted, unlike the library, which adds a footer after
            // the items when load-more is enabled. Here the list just ends at the last item, and
            // refreshComplete hides the only spinner.
            return headerCount() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new HeaderHolder(refreshHeader);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
                return new HeaderHolder(headers.get(viewType - TYPE_HEADER_BASE));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= headerCount()) {
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView rv) {
            // Only a GridLayoutManager gets headers spanning the full width. The library also
            // marks headers full-span in a StaggeredGridLayoutManager, which this wrapper does not
            // do.
            LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position < headerCount() ? grid.getSpanCount() : 1;
                    }
                });
            }
            inner.onAttachedToRecyclerView(rv);
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View view) {
            super(view);
        }
    }
}
