/*
 * A settings screen that shows the installed version, opens the about, user agreement and privacy
 * pages, checks the server for a newer version and logs the user out. A version check goes through
 * requestUpdate. Its callback either offers the apk download or reports that the app is current,
 * and isFristTime keeps the first result quiet. Logout ends in logoutSuccess whether the server
 * call succeeds, fails or is skipped for lack of a token.
 */
package com.dorrerio.very.pet.uis.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.VersionEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * description:设置界面
 */
public class SettingActivity extends BaseSwipeBackActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    /**
     * Starts as the installed version. A check with update false can switch it to the
     * accent-coloured new-version notice or back to grey version text.
     */
    @BindView(R.id.tv_version_tips)
    TextView tvVersionTips;

    /**
     * Stays true until a non-null result passes through onResultNext. While it is true, a
     * background check only changes the label and neither offers a download nor shows a toast.
     */
    private boolean isFristTime = true;

    @Override
    protected String getTitleText() {
        return "设置";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvVersionTips.setText(CommonUtil.getVersion(this));
    }

    /**
     * When update is true the check was started by the user: a wait dialog is shown, errors are
     * toasted, and any non-null result is offered for download without comparing codes. When
     * update is false the server code is compared with the installed one.
     */
    private void requestUpdate(boolean update) {
        if (update) {
            showProgressDialog(getString(R.string.wait));
        }
        NetService.getInstance().getLatestVersion(this).compose(bindLifeCycle()).subscribe(new CustomApiCallback<VersionEntity>() {
            @Override
            public void onResultError(ApiException e) {
                if (update) {
                    showToast(e.getDisplayMessage());
                }
                hideProgress();
            }

            @Override
            public void onResultNext(VersionEntity data) {
                hideProgress();
                if (update) {
                    // A null body on a manual check means there is nothing newer, and the return
                    // skips clearing isFristTime.
                    if (data == null) {
                        showToast("已是最新版本");
                        return;
                    } else {
                        //更新
                        DownloadApkUtil.getInstance(SettingActivity.this).isDownloadNewVersion(SettingActivity.this, data);
                    }
                } else {
                    if (data == null) {
                        return;
                    }
                    // Example: "15" parses to 15 and is compared below. A non-numeric code leaves
                    // 0, which is never greater than an installed code of 0 or more, so the
                    // version text is shown.
                    int versionCode = 0;
                    try {
                        versionCode = Integer.valueOf(data.getVersionCode());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (versionCode > AFUtil.getVersionCode(SettingActivity.this)) {
                        tvVersionTips.setVisibility(View.VISIBLE);
                        tvVersionTips.setText("有新版本");
                        tvVersionTips.setTextColor(ContextCompat.getColor(SettingActivity.this, R.color.colorAccent));
                        // From the second result on, a newer version also triggers the download
                        // prompt.
                        if (!isFristTime) {
                            DownloadApkUtil.getInstance(SettingActivity.this).isDownloadNewVersion(SettingActivity.this, data);
                        }
                    } else {
                        tvVersionTips.setText(AFUtil.getVersion(SettingActivity.this));
                        tvVersionTips.setTextColor(Color.LTGRAY);
                        tvVersionTips.setVisibility(View.VISIBLE);
                        if (!isFristTime) {
                            showToast("已是最新版本");
                        }
                    }
                }
                isFristTime = false;
            }
        });

    }

    @OnClick({R.id.ll_about_us, R.id.tv_user_agreement, R.id.tv_private_policy, R.id.ll_check_version, R.id.tv_logout})
    public void onViewClicked(View view) {
        // Drops the click when beFastClick reports a rapid repeat, on top of the binding's own
        // debouncing.
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_about_us:
                AgreementActivity.start(this, Constants.AgreementType.ABOUT);
                break;
            case R.id.tv_user_agreement:
                AgreementActivity.start(this, Constants.AgreementType.AGREEMENT);
                break;
            case R.id.tv_private_policy:
                AgreementActivity.start(this, Constants.AgreementType.PRIVACY);
                break;
            case R.id.ll_check_version:
                requestUpdate(true);
                break;
            case R.id.tv_logout:
                // Without a stored token the network call is skipped and only the local cleanup
                // runs.
                if (isUserLogined()) {
                    logout();
                } else {
                    logoutSuccess();
                }
                break;
        }
    }

    /**
     * Both the error path and the success path run logoutSuccess, so a failed server call still
     * signs the user out locally.
     */
    private void logout() {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().logout().compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                logoutSuccess();
            }

            @Override
            protected void onResultNext(String data) {
                logoutSuccess();
            }

        });
    }

    /**
     * Clears the saved login, signs the analytics profile off, hides any dialog, then opens
     * LoginActivity and finishes the other activities.
     */
    private void logoutSuccess() {
        DataSharedPreferences.clearLoginInfo();
        MobclickAgent.onProfileSignOff();
        hideProgress();
        showToast("已退出登录");
        startActivity(LoginActivity.class);
        ActivityUtil.finishAllNotLogin();
    }

    private boolean isUserLogined() {
        return !TextUtils.isEmpty(DataSharedPreferences.getToken());
    }
}
