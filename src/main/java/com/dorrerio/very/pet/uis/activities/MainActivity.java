/*
 * Hosts the app's three bottom tabs (pet, life, mine) and, during init, starts the background work
 * that feeds them: push-ID binding, the version check, one location fix, the socket,
 * unread-message counts and the daily sign-in prompt. Results reach the tab fragments by scanning
 * the fragment manager for a fragment of the right class and calling it directly, or by posting
 * EventBus events. EventBus events coming in (tab switches, pushes, relogin, going online) start
 * more requests or dialogs. Two reward-ad flows, offline coins and sign-in, leave through
 * openRewardAd and come back in onActivityResult, which re-issues the claim with the ad flag set.
 * currentTag and currentFragment track the visible tab, and onActivityResult uses them to forward
 * results it does not handle itself.
 */
package com.dorrerio.very.pet.uis.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.ad.TTAdManagerHolder;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.entities.OfflineCoinEntity;
import com.dorrerio.very.pet.entities.OfflineIncomeEntity;
import com.dorrerio.very.pet.entities.OnlineEvent;
import com.dorrerio.very.pet.entities.ReceivedPushEvent;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.entities.RegisterIdEntity;
import com.dorrerio.very.pet.entities.SignResultEntity;
import com.dorrerio.very.pet.entities.SignTaskInfoEntity;
import com.dorrerio.very.pet.entities.SocketReLoginEvent;
import com.dorrerio.very.pet.entities.TabEntity;
import com.dorrerio.very.pet.entities.TaskInfoEntity;
import com.dorrerio.very.pet.entities.UnreadEntity;
import com.dorrerio.very.pet.entities.VersionEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.Net;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.socket.SocketPresenter;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.operate.GamePlayActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessagesListActivity;
import com.dorrerio.very.pet.uis.dialogs.AgreementDialogFragment;
import com.dorrerio.very.pet.uis.dialogs.OfflineCoinDialog;
import com.dorrerio.very.pet.uis.dialogs.SignSuccessDialog;
import com.dorrerio.very.pet.uis.dialogs.SignTipDialog;
import com.dorrerio.very.pet.uis.fragments.main.LifeFragment;
import com.dorrerio.very.pet.uis.fragments.main.MineFragment;
import com.dorrerio.very.pet.uis.fragments.main.PetFragment;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.LocationUtils;
import com.dorrerio.very.pet.utils.RewardAdUtils;
import com.dorrerio.very.pet.utils.SignTipDbUtil;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.download.DownloadApkUtil;
import com.leo.afbaselibrary.widgets.TabStripView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements TabStripView.OnTabSelectedListener, AMapLocationListener, SocketPresenter.OnMessageResponseListener {
    @BindView(R.id.tabBar)
    TabStripView tabBar;


    /**
     * Cached fragment of the selected tab; it stays null until a tab is selected or onResume,
     * onPause or onActivityResult looks it up from currentTag.
     */
    private BaseFragment currentFragment;
    /**
     * Tag of the selected tab; it starts as the pet tab in init and changes in onTabSelected.
     */
    private String currentTag;
    /**
     * Time of the last back press that showed the exit toast; 0 until then, so the first press
     * always shows the toast.
     */
    private long logTime;
    /**
     * Created on first use and then reused, so the listeners are attached only once.
     */
    private OfflineCoinDialog offlineCoinDialog;
    /**
     * Set while a sign-in request is in flight, so repeated taps or ad results do not send a
     * second claim.
     */
    private boolean signing;

    @Override
    public int getContentViewId() {
        // Runs before the layout is inflated, because getContentViewId is called to get the
        // layout.
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, so the check keeps init safe
        // to run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        currentTag = Constants.MainTab.Pet;
        initTab(savedInstanceState);
        checkAgreenmentDialog();
        initPushId();
        dealOpenActivity(getIntent().getParcelableExtra("pushEntity"));
        openShopActivity(getIntent().getStringExtra("shopId"));
        checkVersion();
        startLocation();
        startSocket();
        requestStoragePermission();
        requestMessageUnread();
        requestSignInfo();
        showHowToPlay();
    }

    private void showHowToPlay() {
        // The stored value is the app version code, not a flag, so the how-to-play screen shows
        // only while nothing (or a value below 1) has been saved.
        if (DataSharedPreferences.getInt("HowToPlay") < 1) {
            startActivity(GamePlayActivity.class);
            DataSharedPreferences.saveInt("HowToPlay", AFUtil.getVersionCode(this));
        }
    }

    public void startLocation() {
        String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // The listener is registered before the permission check, so a fix from startLocation
        // always has a receiver; onLocationChanged removes it again after the first good fix.
        LocationUtils.getInstance(this).register(this, this);
        // startLocation runs only after checkPermission's callback fires, which means the listed
        // location permissions have been granted.
        checkPermission(() -> {
            LocationUtils.getInstance(MainActivity.this).startLocation();
        }, "需要允许定位相关权限用于获取附近商家", permissions);

    }

    public void requestStoragePermission() {
        // Called once with no check and again inside the permission callback, so the ad SDK gets a
        // chance to ask whether or not the user grants these permissions.
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        checkPermission(() -> {
            TTAdManagerHolder.get().requestPermissionIfNecessary(MainActivity.this);
        }, "需要允许定位相关权限用于获取附近商家", permissions);

    }

    private void initTab(Bundle savedInstanceState) {
        // Tabs are added in the order pet, life, mine; position 0 (pet) is what onBackPressed
        // returns to.
        tabBar.addTab(PetFragment.class, new TabStripView.TabParam(R.color.white_normal, R.drawable.tab_pet_nor, R.drawable.tab_pet_sec, Constants.MainTab.Pet));
        tabBar.addTab(LifeFragment.class, new TabStripView.TabParam(R.color.white_normal, R.drawable.tab_life_nor, R.drawable.tab_life_sec, Constants.MainTab.Life));
        tabBar.addTab(MineFragment.class, new TabStripView.TabParam(R.color.white_normal, R.drawable.tab_mine_nor, R.drawable.tab_mine_sec, Constants.MainTab.Mine));
        // Restores the selected tab after the activity is recreated, using the state written in
        // onSaveInstanceState.
        tabBar.onRestoreInstanceState(savedInstanceState);
        tabBar.setTabSelectListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(TabEntity entity) {
        if (entity.isExit()) {
            finish();
        } else if (tabBar != null) {
            tabBar.setCurrentSelectedTab(entity.getPos());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterId(RegisterIdEntity entity) {
        initPushId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPush(ReceivedPushEvent event) {
        requestMessageUnread();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PetFragment) {
                ((PetFragment) fragment).onRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedPush(SocketReLoginEvent event) {
        JumpUtils.getInstance().openLoginActivity(this);
        ActivityUtil.finishAllNotLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnlined(OnlineEvent event) {
        requestOfflineCoin();
    }

    private void requestOfflineCoin() {
        NetService.getInstance().offlineCoin()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<OfflineCoinEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(OfflineCoinEntity data) {
                        // No dialog when nothing was earned; a value of 0 or less is ignored.
                        if (data.getOfflineCoin() > 0) {
                            showOfflineCoinDialog(data.getOfflineCoin(), data.getAdNum());
                        }
                    }
                });
    }

    /**
     * Clicking "advertising" plays reward ad 5002, and its result later calls
     * requestGetOfflineCoin(true); the plain "get" button claims right away with isAd false.
     */
    private void showOfflineCoinDialog(long offlineCoin, int adNum) {
        if (offlineCoinDialog == null) {
            offlineCoinDialog = new OfflineCoinDialog(this);
            offlineCoinDialog.setCanceledOnTouchOutside(false);
            offlineCoinDialog.setOnOperateClickListener(new OfflineCoinDialog.OnOperateClickListener() {
                @Override
                public void onAdvertisingClick() {
                    RewardAdUtils.getInstance().openRewardAd(MainActivity.this, 5002, Constants.AdType.OFFLINE_DOUBLE);
                }

                @Override
                public void onGetClick() {
                    requestGetOfflineCoin(false);
                }
            });
        }
        offlineCoinDialog.show(offlineCoin, adNum);
    }


    /**
     * Claims the offline income; isAd tells the server whether a reward ad was watched. On success
     * each PetFragment in the fragment manager is refreshed before any dialog opens.
     */
    public void requestGetOfflineCoin(boolean isAd) {
        NetService.getInstance().offlineIncome(isAd).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<OfflineIncomeEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(OfflineIncomeEntity data) {
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof PetFragment) {
                                ((PetFragment) fragment).autoRefresh();
                            }
                        }
                        // Ad-backed claim: if the server reports no ads left (adNum < 1) and a
                        // task bonus above 0, an extra all-ads-done dialog opens first, then the
                        // offline-ad dialog. For example adNum 0 and taskCoin 50 opens both, while
                        // adNum 2 opens only the second.
                        if (data.isAdView()) {
                            if (data.getAdNum() < 1 && data.getTaskCoin() > 0) {
                                JumpUtils.getInstance().openTaskSuccessDialog(MainActivity.this,
                                        Constants.TaskSuccessDialogType.ADVERTISING_ALL, data.getTaskCoin(), false);
                            }
                            JumpUtils.getInstance().openTaskSuccessDialog(MainActivity.this,
                                    Constants.TaskSuccessDialogType.OFFLINE_ADVERTISING, data.getOfflineIncome(), true);
                        } else {
                            JumpUtils.getInstance().openTaskSuccessDialog(MainActivity.this,
                                    Constants.TaskSuccessDialogType.OFFLINE_GET, data.getOfflineIncome(), false);
                        }
                    }
                });
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a good fix; any other code is logged and the listener stays
            // registered, so a later fix can still succeed.
            if (aMapLocation.getErrorCode() == 0) {
                RegionEntity region = new RegionEntity();
                region.setLongitude(aMapLocation.getLongitude());
                region.setLatitude(aMapLocation.getLatitude());
                region.setName(aMapLocation.getAoiName());
                region.setCity(aMapLocation.getCity());
                region.setAdCode(aMapLocation.getAdCode());
                region.setAddress(aMapLocation.getAddress());
                region.setDistrict(aMapLocation.getDistrict());
                // Location stops after the first good fix, so the life tab receives one location
                // per activity start.
                LocationUtils.getInstance(this).stopLocation();
                LocationUtils.getInstance(this).unregister(this);
                updateHomepageLocation(region);
            } else {
                Logger.e(String.format("AmapError：\n\tlocation Error\n\t\tErrCode:%s\n\t\terrInfo:%s", aMapLocation.getErrorCode(), aMapLocation.getErrorInfo()));
            }
        } else {
            Logger.e("AmapError：\n\tlocation Error\n\t\tErrCode:null\n\t\terrInfo:null");
        }
    }

    private void updateHomepageLocation(RegionEntity region) {
        // The location is stored in AppContent before the fragments are notified, so a
        // LifeFragment created later can read it from there.
        AppContent.getInstance().setLocation(region);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LifeFragment) {
                ((LifeFragment) fragment).onLocationResult(region, false);
            }
        }

    }

    private void checkVersion() {
        NetService.getInstance().getLatestVersion(this).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<VersionEntity>() {
                    @Override
                    public void onResultError(ApiException ex) {
                        Logger.e(ex.getDisplayMessage());
                    }

                    @Override
                    public void onResultNext(VersionEntity entity) {
                        // DownloadApkUtil decides from the returned version whether to offer an
                        // update; a failed check is only logged.
                        DownloadApkUtil.getInstance(MainActivity.this).isDownloadNewVersion(MainActivity.this, entity, false);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealOpenActivity(intent.getParcelableExtra("pushEntity"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentFragment may still be null before the first tab selection, so it is looked up
        // from currentTag and the fragment is marked visible again.
        if (currentFragment == null) {
            currentFragment = tabBar.getCurrentFragment(currentTag);
        }
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentFragment == null) {
            currentFragment = tabBar.getCurrentFragment(currentTag);
        }
    }

    @Override
    protected void onDestroy() {
        // The socket is cleared and the EventBus and location listeners are removed before
        // super.onDestroy, so no callback reaches the activity after it is gone.
        clearSocket();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LocationUtils.getInstance(this).unregister(this);
        LocationUtils.getInstance(this).onFinish();
        super.onDestroy();
    }

    private void startSocket() {
        // Destroy runs before start so that a socket left from an earlier MainActivity is torn
        // down before a new one starts for this listener.
        SocketPresenter.makeSocketDestroy();
        SocketPresenter.makeSocketStart(this);
    }

    private void clearSocket() {
        SocketPresenter.makeSocketDestroy();
    }

    @Override
    public void onTabSelected(TabStripView.ViewHolder view) {
        currentTag = view.tag;
        currentFragment = tabBar.getCurrentFragment(currentTag);
        // The life tab uses dark status-bar text (light mode off); every other tab turns light
        // mode on.
        updateStatusBarLightMode(currentFragment);
    }

    private void updateStatusBarLightMode(Fragment fragment) {
        if (fragment instanceof LifeFragment) {
            BarUtils.setStatusBarLightMode(this, false);
        } else {
            BarUtils.setStatusBarLightMode(this, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns to tab 0. Only on tab 0 does a second press within 2000 ms exit. For
        // example, a press at 10000 shows the toast, 11500 finishes (a gap of 1500), and 12500
        // would instead show the toast again (a gap of 2500).
        if (tabBar != null && tabBar.getCurrentSelectedTab() != 0) {
            tabBar.setCurrentSelectedTab(0);
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - logTime < 2000) {
                finish();
            } else {
                showToast("再按一次退出应用");
                logTime = currentTime;
            }
        }
    }

    private void dealOpenActivity(MessageEntity messageEntity) {
        // Having no push entity is the normal case when the app starts without a push, so nothing
        // opens.
        if (messageEntity == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", messageEntity);
        startActivity(MessagesListActivity.class, bundle);
    }

    private void openShopActivity(String shopId) {
        if (shopId == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Long.parseLong throws on a shopId string that is not a number; only null is screened
        // out.
        bundle.putLong("value_1", Long.parseLong(shopId));
        startActivity(LifeShopDetailsActivity.class, bundle);
    }

    private void initPushId() {
        // Only a logged-in user (one with a token) binds a push ID. The cached ID is used first,
        // then the ID from the JPush SDK is cached. If both are empty the step is skipped, and a
        // later RegisterIdEntity event runs it again.
        if (TextUtils.isEmpty(Net.getInstance().getToken()))
            return;
        String regId = DataSharedPreferences.getJPushId();
        if (TextUtils.isEmpty(regId)) {
            regId = JPushInterface.getRegistrationID(this);
            DataSharedPreferences.setJPushId(regId);
        }
        if (TextUtils.isEmpty(regId))
            return;

        // The ID is read back from preferences, which at this point hold the regId checked above.
        NetService.getInstance().bindPushId(DataSharedPreferences.getJPushId())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        Logger.d("JPush", "[JPush] 绑定 Registration Id 失败");
                    }

                    @Override
                    public void onResultNext(String data) {
                        Logger.d("JPush", "[JPush] 绑定 Registration Id 成功");
                    }
                });
    }

    public void requestMessageUnread() {
        // When logged out, or when the request fails, an empty UnreadEntity is posted so that
        // subscribers reset their badge instead of keeping an old count.
        if (TextUtils.isEmpty(Net.getInstance().getToken())) {
            EventBus.getDefault().post(new UnreadEntity());
            return;
        }
        NetService.getInstance().messageUnread()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<UnreadEntity>() {
                    @Override
                    public void onResultNext(UnreadEntity entity) {
                        EventBus.getDefault().post(entity);
                    }

                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        EventBus.getDefault().post(new UnreadEntity());
                    }
                });
    }

    private void checkAgreenmentDialog() {
        // Deferred with post so the dialog is shown after init has returned and the tab bar is in
        // its message queue. The preference keyed by the dialog's class name decides whether it
        // shows.
        tabBar.post(() -> {
            boolean shown = DataSharedPreferences.getBoolean(AgreementDialogFragment.class.getSimpleName(), false);
            if (!shown) {
                AgreementDialogFragment.newInstance(Constants.AgreementType.AGREEMENT)
                        .show(getSupportFragmentManager(), AgreementDialogFragment.class.getSimpleName());
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        tabBar.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than these two go to the current tab's fragment, which is looked up from
        // currentTag if it is not cached yet.
        super.onActivityResult(requestCode, resultCode, data);
        // 5001: sign-in double reward ad, 5002: offline income double reward ad
        if (Activity.RESULT_OK == resultCode && 5001 == requestCode) {
            requestSign(true);
        } else if (Activity.RESULT_OK == resultCode && 5002 == requestCode) {
            requestGetOfflineCoin(true);
        } else {
            if (currentFragment == null) {
                currentFragment = tabBar.getCurrentFragment(currentTag);
            }
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onOnlineCoinReceive(long coin) {
        Observable.just(coin).compose(bindLifeCycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<Long>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(Long data) {
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof PetFragment) {
                                ((PetFragment) fragment).onOnlineCoinReceive(coin);
                            }
                        }
                    }
                });
    }

    private void requestSignInfo() {
        // doOnNext runs before onResultNext, so the sign-tip records are replaced each time task
        // info arrives, even when no dialog follows. The prompt shows only when sign-in info
        // exists and today is not yet signed.
        NetService.getInstance().checkTaskInfo()
                .compose(bindLifeCycle()).doOnNext(taskInfoEntity -> {
            SignTipDbUtil.getInstance().deleteHistoryRecords();
            SignTipDbUtil.getInstance().insertRecord();
        }).subscribe(new CustomApiCallback<TaskInfoEntity>() {
            @Override
            protected void onResultError(ApiException e) {
                showToast(e.getDisplayMessage());
            }

            @Override
            protected void onResultNext(TaskInfoEntity data) {
                SignTaskInfoEntity signTaskInfo = data.getSignTaskInfo();
                if (signTaskInfo != null && !signTaskInfo.isTodaySigned()) {
                    showSignTipDialog(data);
                }
            }
        });
    }

    private void showSignTipDialog(TaskInfoEntity data) {
        SignTipDialog dialog = new SignTipDialog(this);
        dialog.setOnSignClickListener(() -> {
            requestSign(false);
        });
        dialog.show(data);
    }

    /**
     * With isAd true (after reward ad 5001) a failed claim is retried up to 3 more times; a plain
     * claim is not retried. The signing flag is cleared on both success and error, which lets the
     * next claim through.
     */
    private void requestSign(boolean isAd) {
        if (signing) {
            return;
        }
        signing = true;
        showProgressDialog(R.string.wait);
        NetService.getInstance().signComplete(isAd).retry(isAd ? 3 : 0)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<SignResultEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        hideProgress();
                        signing = false;
                    }

                    @Override
                    protected void onResultNext(SignResultEntity data) {
                        hideProgress();
                        // An ad-backed result opens the doubled-reward dialog. Otherwise the
                        // success dialog offers ad 5001, whose result comes back through
                        // onActivityResult as requestSign(true).
                        if (data.isAdView()) {
                            JumpUtils.getInstance().openTaskSuccessDialog(MainActivity.this,
                                    Constants.TaskSuccessDialogType.SIGN_DOUBLE, data.getCoin(), true);
                        } else {
                            showSignSuccessDialog(data);
                        }
                        signing = false;
                    }
                });
    }

    private void showSignSuccessDialog(SignResultEntity data) {
        SignSuccessDialog dialog = new SignSuccessDialog(this);
        dialog.setOnOperateClickListener(() -> {
            RewardAdUtils.getInstance().openRewardAd(MainActivity.this, 5001, Constants.AdType.SIGN_DOUBLE);
        });
        dialog.show(data);
    }
}
