/*
 * Loads a list page by page into mItems: page 1 on start, on a pull and on a retry, and the next
 * page on load-more. Subclasses load in loadData, update mItems themselves, then call
 * loadingComplete. loadingComplete stops the spinners, keeps load-more on while pages remain,
 * refreshes the adapter and picks the state. mCurrPage is raised before a load-more and lowered
 * again if that load fails.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

import java.util.ArrayList;

/**
 * Titled paged list: StateLayout (stateLayout) > SwipeRefreshLayout (pre_refresh) > RecyclerView
 * (pre_recycler_view), with pull-to-refresh and load-more by SwipeRefreshHelper. Page 1 loads
 * after init; loadData(page) reports with loadingComplete(success, totalPages).
 */
public abstract class BaseStateRefreshingLoadingActivity<T> extends BaseSwipeBackActivity
        implements SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener {
    /**
     * Not filled here. initState reads it, so the subclass must update it before calling
     * loadingComplete.
     */
    protected ArrayList<T> mItems = new ArrayList<>();
    protected MultiItemTypeAdapter<T> mAdapter;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mLayoutRefresh;
    protected StateLayout stateLayout;
    /** Page being or last loaded; the first page is 1. */
    protected int mCurrPage = 1;
    private SwipeRefreshHelper mSwipeRefreshHelper;

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    protected abstract void loadData(int page);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        stateLayout = findViewById(R.id.stateLayout);
        mLayoutRefresh = findViewById(R.id.pre_refresh);
        mRecyclerView = findViewById(R.id.pre_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = getAdapter();
        // Every item click goes to onItemClick, which does nothing unless overridden.
        mAdapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setAdapter(mAdapter);
        if (isShowDivider()) {
            setDivider();
        }
        mSwipeRefreshHelper = new SwipeRefreshHelper(mLayoutRefresh);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
        initStateLayout();
        if (isAutoRefresh()) {
            // Posted so that page 1 loads after setup has returned; subclasses that return false
            // start loading themselves.
            stateLayout.post(this::onfresh);
        }
    }

    protected boolean isShowDivider() {
        return true;
    }

    protected void setDivider() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    public void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position) {
    }

    protected boolean beFastItemClick() {
        return beFastClick();
    }

    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(view -> {
            showState(2);
            onfresh();
        });
        showState(2);
    }

    /** Whether page 1 loads by itself after init. */
    public boolean isAutoRefresh() {
        return true;
    }

    protected String getEmptyTip() {
        return getString(R.string.pre_empty);
    }

    /** 0 content, 1 empty, 2 progress, 3 error. */
    protected void showState(int state) {
        if (state == 1) {
            // The empty state gets the tip text, which subclasses can change through getEmptyTip.
            stateLayout.showEmptyView(getEmptyTip());
        } else {
            stateLayout.showState(state);
        }
    }

    protected void initState(boolean success) {
        if (success) {
            // Empty only when page 1 came back with no items; a later page that succeeds always
            // shows content.
            showState(mCurrPage == 1 && mItems.isEmpty() ? 1 : 0);
        } else if (mCurrPage == 1) {
            showState(3);
        }
    }

    /** Reloads page 1 without the refresh spinner. */
    @Override
    public void onfresh() {
        // Reset before loading so that loadingComplete and initState treat the reply as page 1.
        // Nothing here clears mItems, so dropping old items is the subclass's job.
        mCurrPage = 1;
        loadData(1);
    }

    @Override
    public void loadMore() {
        // The page is raised before the request, so loadData receives the new page and
        // loadingComplete compares it with totalPages.
        loadData(++mCurrPage);
    }

    /** Shows the refresh spinner and reloads page 1. */
    protected void autoRefresh() {
        mSwipeRefreshHelper.autoRefresh();
    }

    protected void loadingComplete(boolean success, int totalPages) {
        mSwipeRefreshHelper.refreshComplete();
        // Load-more stays on while pages remain: page 2 of 3 keeps it, page 3 of 3 ends it.
        mSwipeRefreshHelper.loadMoreComplete(mCurrPage < totalPages);
        mAdapter.notifyDataSetChanged();
        initState(success);
        // A failed later page is asked for again by the next load-more.
        if (!success && mCurrPage > 1) {
            // E.g. page 3 fails, mCurrPage drops to 2, and the next load-more asks for page 3
            // again.
            mCurrPage--;
        }
    }
}
