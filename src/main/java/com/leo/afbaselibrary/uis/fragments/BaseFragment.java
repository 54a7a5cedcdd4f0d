/*
 * Gives fragments a fixed creation order: onCreateView inflates the subclass layout, binds
 * ButterKnife to it, runs init and returns the view. onDestroyView signals mViewDestroyed before
 * unbinding, which ends every stream passed through bindLifeCycle. The remaining helpers forward
 * to the host activity.
 */
package com.leo.afbaselibrary.uis.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.uis.activities.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of the app's fragments: inflates getContentViewId(), binds ButterKnife, then calls init.
 * Toasts, dialogs and navigation go through the host BaseActivity, so results come back to the
 * host with the plain request code.
 */
public abstract class BaseFragment extends Fragment {
    /** The inflated view; getView() is still null while init runs. */
    protected View mRootView;
    /**
     * Shared across the view lifecycles of one fragment instance. PublishSubject reaches only
     * current subscribers, so a stream bound after one view destroy ends at the next one.
     */
    private final PublishSubject<Object> mViewDestroyed = PublishSubject.create();
    private Unbinder mUnbinder;

    public abstract int getContentViewId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        // init runs last, so it can use both mRootView and the bound fields.
        init(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Signalled before unbind, so streams stop before the bound views are released.
        mViewDestroyed.onNext(this);
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /** Ends the stream when this fragment's view is destroyed. */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        // takeUntil completes the downstream on the signal, so subscribers receive onComplete
        // rather than an error.
        return upstream -> upstream.takeUntil(mViewDestroyed);
    }

    private BaseActivity host() {
        // Requires the fragment to be attached to a BaseActivity: getActivity is null when
        // detached, and the cast fails for any other host.
        return (BaseActivity) getActivity();
    }

    public void showToast(String message) {
        host().showToast(message);
    }

    public void showProgressDialog(int strRes) {
        host().showProgressDialog(strRes);
    }

    public void showProgressDialog(String message) {
        host().showProgressDialog(message);
    }

    public void hideProgress() {
        host().hideProgress();
    }

    public boolean beFastClick() {
        return host().beFastClick();
    }

    public void startActivity(Class<?> cls) {
        host().startActivity(cls);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        host().startActivity(cls, bundle);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        host().startActivityForResult(cls, requestCode);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        host().startActivityForResult(cls, requestCode, bundle);
    }
}
