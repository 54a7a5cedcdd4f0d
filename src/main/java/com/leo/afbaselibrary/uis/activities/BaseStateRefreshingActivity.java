/*
 * Same load flow as the loading screen, but loading happens in onRefresh. onRefresh runs after
 * setup, on a pull, from autoRefresh and when the error or empty view is tapped. loadingComplete
 * stops the spinner and sets the state.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

/**
 * Titled screen with StateLayout (stateLayout) > SwipeRefreshLayout (pre_refresh): onRefresh()
 * runs once after init and on every pull, and reports with loadingComplete(0/1/3).
 */
public abstract class BaseStateRefreshingActivity extends BaseSwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout mLayoutRefresh;
    private StateLayout stateLayout;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        stateLayout = findViewById(R.id.stateLayout);
        mLayoutRefresh = findViewById(R.id.pre_refresh);
        mLayoutRefresh.setOnRefreshListener(this);
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(view -> {
            stateLayout.showState(2);
            onRefresh();
        });
        stateLayout.showState(2);
        // The first load shows the StateLayout progress, not the pull spinner.
        stateLayout.post(this::onRefresh);
    }

    protected void autoRefresh() {
        // setRefreshing does not call the listener, so onRefresh is called directly.
        mLayoutRefresh.setRefreshing(true);
        onRefresh();
    }

    protected void loadingComplete(int state) {
        // The spinner is stopped for every state, errors included.
        mLayoutRefresh.setRefreshing(false);
        stateLayout.showState(state);
    }
}
