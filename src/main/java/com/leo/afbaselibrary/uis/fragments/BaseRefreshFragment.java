/*
 * Wires a pull-to-refresh layout. init finds it in mRootView and registers this fragment as its
 * listener, and the subclass's onRefresh must call refreshComplete to stop the spinner.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.leo.afbaselibrary.R;

/**
 * Fragment with a SwipeRefreshLayout (pre_refresh): a pull calls onRefresh(), which ends with
 * refreshComplete(). The first load is left to the subclass.
 */
public abstract class BaseRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mLayoutRefresh;

    @Override
    public void init(Bundle savedInstanceState) {
        // A subclass that overrides init must call super first, or mLayoutRefresh stays null.
        mLayoutRefresh = mRootView.findViewById(R.id.pre_refresh);
        mLayoutRefresh.setOnRefreshListener(this);
    }

    protected void refreshComplete() {
        mLayoutRefresh.setRefreshing(false);
    }

    /** Shows the spinner and refreshes. */
    public void autoRefresh() {
        mLayoutRefresh.setRefreshing(true);
        // Called directly because setRefreshing(true) only shows the spinner and does not notify
        // the listener.
        onRefresh();
    }
}
