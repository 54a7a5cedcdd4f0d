/*
 * Runs a load behind a state view inside a dialog. onCreateView inflates, binds and calls init,
 * which finds stateLayout, sets the fade animation and a retry action, then starts the first load.
 * Every load shows state 2 before calling loadData, and the subclass ends it with loadingComplete.
 * bindLifeCycle works the same way as in BaseFragment.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.widgets.StateLayout;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Dialog fragment whose layout holds a StateLayout (stateLayout): init shows progress and calls
 * loadData(), which reports with loadingComplete(0 content, 3 error).
 */
public abstract class BaseStateLoadingDialogFragment extends DialogFragment {
    private final PublishSubject<Object> mViewDestroyed = PublishSubject.create();
    private View mRootView;
    private Unbinder mUnbinder;
    private StateLayout stateLayout;

    public abstract int getContentViewId();

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        init(savedInstanceState);
        return mRootView;
    }

    public void init(Bundle savedInstanceState) {
        stateLayout = mRootView.findViewById(R.id.stateLayout);
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        // A retry from the error or empty view goes through load, so the progress view comes back
        // before loadData runs again.
        stateLayout.setErrorAndEmptyAction(view -> load());
        load();
    }

    private void load() {
        // Shown first, so a loadData that finishes immediately still ends in the state it
        // reported.
        stateLayout.showState(2);
        loadData();
    }

    protected void loadingComplete(int state) {
        stateLayout.showState(state);
    }

    @Override
    public void onDestroyView() {
        // Same order as BaseFragment: streams end before the views are unbound.
        mViewDestroyed.onNext(this);
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /** Ends the stream when this dialog's view is destroyed. */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        return upstream -> upstream.takeUntil(mViewDestroyed);
    }

    /**
     * Requires a BaseActivity host; the cast fails otherwise.
     */
    public void showToast(String message) {
        ((BaseActivity) getActivity()).showToast(message);
    }
}
