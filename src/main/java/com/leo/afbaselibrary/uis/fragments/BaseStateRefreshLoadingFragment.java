/*
 * Drives a paged list. init gives the RecyclerView the subclass adapter, registers this fragment
 * with SwipeRefreshHelper and shows progress while page 1 loads. Refresh resets mCurrPage to 1 and
 * load-more increments it before calling loadData. loadingComplete uses mCurrPage to end the
 * spinners, decide whether more pages exist and pick the state view, so the subclass must update
 * mItems before calling it.
 */
package com.leo.afbaselibrary.uis.fragments;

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
 * Paged list fragment: StateLayout (stateLayout) > SwipeRefreshLayout (pre_refresh) > RecyclerView
 * (pre_recycler_view), with pull-to-refresh and load-more by SwipeRefreshHelper. init builds the
 * adapter and loads page 1; loadData(page) reports with loadingComplete(success, totalPages).
 */
public abstract class BaseStateRefreshLoadingFragment<T> extends BaseFragment
        implements SwipeRefreshHelper.OnSwipeRefreshListener, OnLoadMoreListener {
    /**
     * loadingComplete reads this list for its empty check, so the adapter should show this list,
     * and page 1 results should replace its contents rather than append to them.
     */
    protected ArrayList<T> mItems = new ArrayList<>();
    protected MultiItemTypeAdapter<T> mAdapter;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mLayoutRefresh;
    protected SwipeRefreshHelper mSwipeRefreshHelper;
    private StateLayout stateLayout;
    /** Page being or last loaded; the first page is 1. */
    private int mCurrPage = 1;

    protected abstract MultiItemTypeAdapter<T> getAdapter();

    protected abstract void loadData(int page);

    @Override
    public void init(Bundle savedInstanceState) {
        stateLayout = mRootView.findViewById(R.id.stateLayout);
        mLayoutRefresh = mRootView.findViewById(R.id.pre_refresh);
        mRecyclerView = mRootView.findViewById(R.id.pre_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = getAdapter();
        // The method reference keeps click handling overridable through onItemClick.
        mAdapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setAdapter(mAdapter);
        if (isShowDivider()) {
            setDivider();
        }
        setupRefreshAndLoadMore();
        initStateLayout();
        // Runs last, so the adapter, helper and state layout are all in place before loadData(1)
        // can report back.
        autoLoading();
    }

    protected boolean isShowDivider() {
        return true;
    }

    protected void setDivider() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    protected void setupRefreshAndLoadMore() {
        mSwipeRefreshHelper = new SwipeRefreshHelper(mLayoutRefresh);
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
    }

    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(view -> autoLoading());
    }

    public void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position) {
    }

    protected boolean beFastItemClick() {
        return beFastClick();
    }

    /** Shows the progress view and loads page 1. */
    protected void autoLoading() {
        stateLayout.showState(2);
        onfresh();
    }

    /** Shows the refresh spinner and loads page 1. */
    public void autoRefresh() {
        mSwipeRefreshHelper.autoRefresh();
    }

    @Override
    public void onfresh() {
        mCurrPage = 1;
        loadData(1);
    }

    @Override
    public void loadMore() {
        // Pre-increments, so from page 1 this requests page 2; loadingComplete undoes the step on
        // failure.
        loadData(++mCurrPage);
    }

    protected void loadingComplete(boolean success, int totalPages) {
        mSwipeRefreshHelper.refreshComplete();
        // Example with totalPages 3: after page 2, 2 < 3 keeps load-more on, and after page 3 it
        // turns off. This is evaluated before the failure branch decrements mCurrPage.
        mSwipeRefreshHelper.loadMoreComplete(mCurrPage < totalPages);
        mAdapter.notifyDataSetChanged();
        if (success) {
            // The empty view is shown only on page 1 with no items; an empty later page still
            // shows content.
            stateLayout.showState(mCurrPage == 1 && mItems.isEmpty() ? 1 : 0);
        } else if (mCurrPage == 1) {
            // A page 1 failure shows the error view, whose action calls autoLoading to retry.
            stateLayout.showState(3);
        } else {
            // the failed page is asked for again by the next load-more
            mCurrPage--;
        }
    }
}
