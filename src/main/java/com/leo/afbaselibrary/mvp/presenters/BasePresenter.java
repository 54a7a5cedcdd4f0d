/*
 * Gives presenters a way to toast on their screen while letting go of it once the screen ends.
 */
package com.leo.afbaselibrary.mvp.presenters;

import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Base of the presenters: keeps the screen they work for until onDestroy.
 */
public class BasePresenter {
    private BaseActivity baseActivity;

    public BasePresenter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    protected void showToast(String message) {
        if (baseActivity != null) {
            baseActivity.showToast(message);
        }
    }

    public void onDestroy() {
        // After this, showToast does nothing, so a late reply cannot touch a destroyed screen.
        baseActivity = null;
    }
}
