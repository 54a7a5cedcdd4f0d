/*
 * Shows a progress state on open, then calls loadData once, and again whenever the error or empty
 * view is tapped.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

/**
 * Titled screen whose content sits in a StateLayout (id stateLayout): shows progress, then
 * loadData() runs and reports with loadingComplete(0 content, 1 empty, 3 error).
 */
public abstract class BaseStateLoadingActivity extends BaseSwipeBackActivity {
    protected StateLayout stateLayout;

    protected abstract void loadData();

    @Override
    public void init(Bundle savedInstanceState) {
        stateLayout = findViewById(R.id.stateLayout);
        // stateLayout is looked up before super.init so that it is already set while the base
        // setup runs.
        super.init(savedInstanceState);
        initStateLayout();
    }

    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        stateLayout.setErrorAndEmptyAction(view -> autoLoad());
        stateLayout.showState(2);
        // Posted so that loadData runs after onCreate has finished.
        stateLayout.post(this::loadData);
    }

    protected void autoLoad() {
        // Progress is shown again before a retry so the error view does not stay up while it runs.
        stateLayout.showState(2);
        loadData();
    }

    protected void loadingComplete(int state) {
        stateLayout.showState(state);
    }
}
