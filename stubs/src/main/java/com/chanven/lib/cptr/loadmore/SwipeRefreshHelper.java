// Small working replacement of cptr's SwipeRefreshHelper for this project.
package com.chanven.lib.cptr.loadmore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pull-to-refresh and load-more over a SwipeRefreshLayout: a pull (or autoRefresh) calls onfresh; scrolling
 * the content view (a RecyclerView; by default the layout's content child, callers may replace mContentView
 * before setting the load-more listener) down to its end calls loadMore, while the
 * last page said there is more, and no load is running.
 */
public class SwipeRefreshHelper {
    public interface OnSwipeRefreshListener {
        void onfresh();
    }

    private final SwipeRefreshLayout layout;
    private View mContentView;
    private OnSwipeRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean hasMore = true;
    private boolean loading;

    public SwipeRefreshHelper(SwipeRefreshLayout layout) {
        this.layout = layout;
        mContentView = layout.getChildAt(layout.getChildCount() - 1);
        layout.setOnRefreshListener(() -> {
            if (refreshListener != null) refreshListener.onfresh();
        });
    }

    public void setOnSwipeRefreshListener(OnSwipeRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // A ListView or GridView content view gets no load-more here, though cptr handles those as
        // well as RecyclerView.
        if (!(mContentView instanceof RecyclerView)) return;
        ((RecyclerView) mContentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && hasMore && !loading && !view.canScrollVertically(1)) {
                    loading = true;
                    loadMoreListener.loadMore();
                }
            }
        });
    }

    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }

    public void refreshComplete() {
        layout.setRefreshing(false);
    }

    public void autoRefresh() {
        layout.setRefreshing(true);
        if (refreshListener != null) refreshListener.onfresh();
    }
}
