/*
 * Every screen registers with ActivityUtil on create and leaves it on destroy. onCreate builds the
 * UI in a fixed order so that init sees inflated, bound views. Destruction is broadcast through a
 * subject that ends bound Rx streams, and permission replies are matched to their callbacks by a
 * per-screen request code.
 */
package com.leo.afbaselibrary.uis.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.leo.afbaselibrary.uis.dialogs.LoadingDialog;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * Base of every screen: inflates getContentViewId(), binds ButterKnife, then calls init. Offers
 * toasts, the progress dialog, click debouncing, permission checks and a lifecycle-bound Rx transformer.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** Runs once every permission asked for in checkPermission is granted. */
    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Signals destruction. A PublishSubject does not replay, so a stream subscribed after
     * onDestroy is not ended by it.
     */
    private final PublishSubject<Object> mDestroyed = PublishSubject.create();
    /**
     * Maps each request code to its callback and rationale; filled by checkPermission and emptied
     * entry by entry in onRequestPermissionsResult.
     */
    private final SparseArray<Pair<PermissionCallback, String>> mPermissionRequests = new SparseArray<>();
    private int mPermissionCode;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    private long mLastClickTime;

    public abstract int getContentViewId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.addActivity(this);
        // getContentViewId may prepare the window (e.g. a transparent status bar) before inflating.
        setContentView(getContentViewId());
        // Binding needs the inflated layout, so it follows setContentView; init comes last so
        // subclasses can use the bound views.
        mUnbinder = ButterKnife.bind(this);
        statusbarLightMode();
        init(savedInstanceState);
    }

    /** Status bar style; dark status bar text by default. */
    protected void statusbarLightMode() {
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onDestroy() {
        // Signalled first, so bound streams stop before the views are unbound below.
        mDestroyed.onNext(this);
        // Dismisses a dialog that is still showing, so its window does not outlive the activity.
        hideProgress();
        mUnbinder.unbind();
        ActivityUtil.removeActivity(this);
        super.onDestroy();
    }

    /** Ends the stream when this screen is destroyed, so late replies are dropped. */
    public <T> ObservableTransformer<T, T> bindLifeCycle() {
        // Use with compose. takeUntil completes the stream, so the observer gets onComplete, not
        // an error.
        return upstream -> upstream.takeUntil(mDestroyed);
    }

    public void showToast(String message) {
        // Null or empty text is dropped, so a null rationale in checkPermission shows no toast.
        // The application context keeps the toast from holding this screen.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.toast(getApplicationContext(), message);
        }
    }

    public void showProgressDialog(int strRes) {
        showProgressDialog(getString(strRes));
    }

    public void showProgressDialog(String message) {
        // The dialog is made once and reused by every later call.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.showLoading(message);
    }

    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** True when called again within 500 ms of the last accepted click. */
    public boolean beFastClick() {
        long now = System.currentTimeMillis();
        // mLastClickTime starts at 0, so the first click passes, and rejected clicks do not move
        // the time. With a click accepted at 1000 ms, one at 1300 is rejected and one at 1600
        // accepted.
        if (now - mLastClickTime < 500) {
            return true;
        }
        mLastClickTime = now;
        return false;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    /** Public so that helpers outside the screen can hand it a result. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Runs callback at once if all permissions are held, else asks for the missing ones. */
    public void checkPermission(PermissionCallback callback, String rationale, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Masked to the low 16 bits, the range requestPermissions accepts for a FragmentActivity.
        // The first call uses 1, and the count wraps to 0 after 65535.
        int code = ++mPermissionCode & 0xffff;
        mPermissionRequests.put(code, new Pair<>(callback, rationale));
        // Only the missing permissions are asked for, but every one asked must be granted for the
        // callback to run.
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes not made by checkPermission give null and are ignored.
        Pair<PermissionCallback, String> request = mPermissionRequests.get(requestCode);
        mPermissionRequests.remove(requestCode);
        // An empty result is an interrupted request (another one was open), not a refusal.
        if (request == null || grantResults.length == 0) {
            return;
        }
        boolean granted = true;
        for (int result : grantResults) {
            // A single denial fails the whole request and shows the rationale instead.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            request.first.onGranted();
        } else {
            showToast(request.second);
        }
    }
}
