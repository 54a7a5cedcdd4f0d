/*
 * Base API callback for the app that adds one reaction to the server error code 1005. After the
 * base handling, it starts a latest-version check on the current activity and passes any returned
 * version to DownloadApkUtil. A static beShowing flag, shared by all instances, lets one check run
 * at a time: it is set before the request and cleared in doFinally, and setBeShowing lets other
 * code reset it. startLoginActivity is a separate static helper that opens the login screen.
 */
package com.dorrerio.very.pet.nets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrerio.very.pet.entities.VersionEntity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.leo.afbaselibrary.nets.callbacks.AbsAPICallback;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;

public abstract class CustomApiCallback<T> extends AbsAPICallback<T> {
    /**
     * True from the moment a version check is started here until that request ends.
     */
    private static boolean beShowing = false;

    @Override
    protected void resultError(ResultException error) {
        super.resultError(error);
        if (error.getErrCode() == 1005) {
            Activity activity = ActivityUtil.getCurrentActivity();
            // The check needs a BaseActivity to bind the request to its lifecycle, so other
            // activities skip it. While one check is under way, further 1005 errors start none.
            if (activity instanceof BaseActivity && !beShowing) {
                beShowing = true;
                checkVersion((BaseActivity) activity);
            }
        }
    }

    public static void setBeShowing(boolean beShowing) {
        CustomApiCallback.beShowing = beShowing;
    }

    /**
     * Opens LoginActivity with the boolean extra "value_1" set to true; a failure to start it is
     * printed and swallowed.
     */
    public static void startLoginActivity(Context context) {
        try {
            Intent intent = new Intent(context, LoginActivity.class);
            Bundle options = new Bundle();
            options.putBoolean("value_1", true);
            intent.putExtras(options);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查更新
     *
     * @param currentActivity
     */
    private void checkVersion(BaseActivity currentActivity) {
        // doFinally clears beShowing whether the check succeeds, fails or is disposed, so a later
        // 1005 can start a new check.
        NetService.getInstance().getLatestVersion(currentActivity)
                .doFinally(() -> beShowing = false)
                .compose(currentActivity.bindLifeCycle())
                .subscribe(new CustomApiCallback<VersionEntity>() {
                    @Override
                    public void onResultNext(VersionEntity versionEntity) {
                        if (versionEntity != null)
                            DownloadApkUtil.getInstance(currentActivity).isDownloadNewVersion(currentActivity, versionEntity, false);
                    }

                    // Errors of the check itself are ignored. Because this callback is also a
                    // CustomApiCallback, a 1005 here meets the beShowing guard and starts no
                    // nested check.
                    @Override
                    public void onResultError(ApiException exception) {

                    }
                });
    }
}
