/*
 * Loads through a state view and a pull-to-refresh layout with one method. onRefresh serves both
 * the first load, after the progress view is shown, and every pull. loadingComplete stops the
 * spinner and switches the state in either case.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

/**
 * Fragment with StateLayout (stateLayout) > SwipeRefreshLayout (pre_refresh): onRefresh() runs in
 * init and on every pull, and reports with loadingComplete(0 content, 1 empty, 3 error).
 */
public abstract class BaseStateRefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mLayoutRefresh;
    protected StateLayout stateLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        stateLayout = mRootView.findViewById(R.id.stateLayout);
        mLayoutRefresh = mRootView.findViewById(R.id.pre_refresh);
        mLayoutRefresh.setOnRefreshListener(this);
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        // A retry from the error or empty view shows progress again before calling onRefresh.
        stateLayout.setErrorAndEmptyAction(view -> load());
        load();
    }

    private void load() {
        stateLayout.showState(2);
        onRefresh();
    }

    protected void loadingComplete(int state) {
        // Also clears the spinner after a pull, so subclasses need not call setRefreshing
        // themselves.
        mLayoutRefresh.setRefreshing(false);
        stateLayout.showState(state);
    }
}
