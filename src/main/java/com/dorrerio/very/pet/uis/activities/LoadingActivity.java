/*
 * Runs the launch screen: it shows an advertisement for a few seconds, then moves the user on to
 * the next screen at most once. init asks the app's server for an ad and starts a one-second
 * fallback countdown. A usable ad is cached and shown as an image with a skip countdown; otherwise
 * a splash ad from the ad SDK is loaded into flAd. Every exit path (countdown end, skip, SDK
 * callbacks, returning after onStop) goes through startActivity, which picks login, main or shop
 * details and finishes. isFinishedByUser is the shared guard that stops later timers and callbacks
 * from navigating again.
 */
package com.dorrerio.very.pet.uis.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.ad.TTAdManagerHolder;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.AdvertisionEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.dorrerio.very.pet.uis.activities.user.AdvertisionActivity;
import com.dorrerio.very.pet.utils.PathUtils;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity {
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_ad)
    TextView tvAd;
    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Set once the screen has navigated away or is being destroyed. startActivity,
     * startAdvertising and startCountDown all check it, so a late timer, network or SDK callback
     * cannot open a second screen.
     */
    private boolean isFinishedByUser = false;
    private Disposable disposable;
    /**
     * Becomes true after the first onStop. Returning to this screen, for example after an ad
     * opened something else, then navigates straight on in onResume instead of waiting.
     */
    private boolean forceStart;
    /**
     * Remaining countdown in milliseconds, lowered by 1000 on each tick.
     */
    private long countDownTime;
    private Uri uri;
    /**
     * Taken from the deep-link Uri's shopId query parameter and kept only when it parses as a
     * long.
     */
    private String shopId;

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this,false);
        return R.layout.activity_loading;
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        uri= getIntent().getData();
        if (uri!=null){
            shopId=uri.getQueryParameter("shopId");
            // A shopId that is not a decimal long is dropped, so the link opens the main screen.
            try {
                Long.parseLong(shopId);
            } catch (NumberFormatException e) {
                shopId = null;
            }
        }
        AppContent.getInstance().init(this);
        NetService.getInstance().tryUrlSignInfo(this);
        NetService.getInstance().advertising()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<AdvertisionEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        requestAdInfo();
                    }

                    @Override
                    public void onResultNext(AdvertisionEntity data) {
                        // An ad with no id or no picture counts as no ad, so the SDK splash ad is
                        // tried instead.
                        if (data == null || data.getAdId() == 0 || TextUtils.isEmpty(data.getPicture())) {
                            requestAdInfo();
                        } else {
                            // Saved so startAdvertising can read the ad's link target when the
                            // image is clicked.
                            DataSharedPreferences.saveAdvertising(data);
                            onAdvertisingSuccess(data);
                        }
                    }
                });
        // Fallback timer. With begin 1000 the first tick at 0 ms shows 1 and leaves 0, and the
        // tick at 1000 ms reaches 0 and navigates, so a slow ad response costs about one second.
        // onAdvertisingSuccess replaces this timer and requestAdInfo cancels it.
        startCountDown(1000);
    }

    /**
     * Cancels the fallback countdown first. From here on only the SDK callbacks move the user on:
     * error, timeout after 3000 ms, a null ad, or skip and time-over once the ad is shown.
     */
    private void requestAdInfo() {
        closeCountDown();
        @SuppressLint("WrongConstant")
        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(Constants.AdType.SPLASH.getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920);
        //模板广告需要设置期望个性化模板广告的大小,单位dp
        if (Constants.AdType.SPLASH.isExpress()) {
            builder.setExpressViewAcceptedSize(ScreenUtil.getScreenWidthDp(this), ScreenUtil.getScreenHeightDp(this) - 152);
        }
        AdSlot adSlot = builder.build();
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Logger.t("AdSdkInfo").d(String.format("loadSplashAd onError code:%s message:%s", code, message));
                startActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                Logger.t("AdSdkInfo").d("loadSplashAd onTimeout");
                startActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    Logger.t("AdSdkInfo").d("loadSplashAd onSplashAdLoad null");
                    startActivity();
                    return;
                }
                Logger.t("AdSdkInfo").d("loadSplashAd onSplashAdLoad");
                showAdToContainer(ad);
            }
        }, 3000);
    }

    /**
     * Puts the SDK's splash view into flAd, or navigates at once if flAd is unbound or the
     * activity is finishing. Skip and time-over both navigate. Time-over also reports the view to
     * the server without waiting for the report's result.
     */
    private void showAdToContainer(TTSplashAd ad) {
        View adView = ad.getSplashView();
        if (flAd == null || isFinishing()) {
            startActivity();
        } else {
            flAd.removeAllViews();
            flAd.addView(adView);
        }
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.t("AdSdkInfo").d("loadSplashAd onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.t("AdSdkInfo").d(String.format("loadSplashAd onAdShow type:%s", type));
            }

            @Override
            public void onAdSkip() {
                Logger.t("AdSdkInfo").d("loadSplashAd onAdSkip");
                startActivity();
            }

            @Override
            public void onAdTimeOver() {
                Logger.t("AdSdkInfo").d("loadSplashAd onAdTimeOver");
                NetService.getInstance().adView()
                        .subscribe(new CustomApiCallback<JsonElement>() {
                            @Override
                            protected void onResultError(ApiException exception) {
                                Logger.t("AdSdkInfo").d("onAdTimeOver report failed");
                            }

                            @Override
                            protected void onResultNext(JsonElement data) {
                                Logger.t("AdSdkInfo").d("onAdTimeOver report success");
                            }
                        });
                startActivity();
            }
        });

        // Only download-type ads get a listener, which shows a toast for each download state.
        // hasShow limits the in-progress toast to one per ad.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!hasShow) {
                        showToast("下载中...");
                        hasShow = true;
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    showToast("下载暂停...");
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    showToast("下载失败...");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    showToast("下载完成...");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    showToast("安装完成...");
                }

                boolean hasShow = false;
            });
        }
    }

    /**
     * Prefers a copy of the picture already saved locally. Without one, it loads the signed remote
     * URL through Glide and downloads the picture for a later launch. The 1500 ms countdown bounds
     * the wait for the image: the ticks show 1, 0 and 0 (time 1500, 500, then -500) and navigate
     * at about 2 s. showAdvertising restarts the countdown at 3000 once the image is ready. A load
     * error leaves the countdown running, so the user still moves on.
     */
    private void onAdvertisingSuccess(AdvertisionEntity data) {
        File adFile = PathUtils.getAdvertisingDownloadFile(data);
        if (adFile == null || !adFile.exists()) {
            GlideUtils.loadDrawable(LoadingActivity.this, StorageUrlSignUtils.getInstance().signUrl(this, data.getPicture()), false, new GlideUtils.BitmapReadyCallBack() {
                @Override
                public void onBitmapReady(Drawable drawable, int originalWidth, int originalHeight) {
                    Logger.i("from Glide");
                    showAdvertising(drawable);
                }

                @Override
                public void onException(Exception e) {

                }
            });
            downloadAdvertising(data);
        } else {
            GlideUtils.loadDrawable(LoadingActivity.this, adFile, false, new GlideUtils.BitmapReadyCallBack() {
                @Override
                public void onBitmapReady(Drawable drawable, int originalWidth, int originalHeight) {
                    Logger.i("from download");
                    showAdvertising(drawable);
                }

                @Override
                public void onException(Exception e) {

                }
            });
        }
        startCountDown(1500);
    }

    /**
     * Writes the picture to the same file that onAdvertisingSuccess checks on the next launch. The
     * listener only logs each download state.
     */
    private void downloadAdvertising(AdvertisionEntity data) {
        final File adFile = PathUtils.getAdvertisingDownloadFile(data);
        if (adFile == null) {
            return;
        }
        FileDownloader.getImpl().create(StorageUrlSignUtils.getInstance().signUrl(this, data.getPicture()))
                .setPath(adFile.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Logger.i("from pending");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Logger.i("from progress");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Logger.i("from completed");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Logger.i("from paused");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Logger.i("from error");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Logger.i("from warn");
                    }
                }).start();
    }

    /**
     * Reveals the image, the ad label and the skip button, and moves tvSkip below the status bar.
     * It then replaces the waiting timer with a three-second countdown.
     */
    private void showAdvertising(Drawable drawable) {
        imgAd.setVisibility(View.VISIBLE);
        imgAd.setImageDrawable(drawable);
        tvAd.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvSkip.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
            tvSkip.setLayoutParams(layoutParams);
        }
        tvSkip.setVisibility(View.VISIBLE);
        startCountDown(3000);
    }

    /**
     * Replaces any running timer with one that ticks every second, starting immediately. Each tick
     * shows the whole seconds left on tvSkip and navigates once the remaining time is no longer
     * positive. Example: begin 3000 shows 3, 2, 1 and 0 at 0, 1, 2 and 3 s, and navigates on the
     * last tick. Ticks are emitted on a new thread and handled on the main thread.
     */
    @SuppressLint("SetTextI18n")
    private void startCountDown(long begin) {
        closeCountDown();
        // No new timer after navigation or destruction, which also stops a late server response
        // from restarting it.
        if (isFinishedByUser)
            return;
        countDownTime = begin;
        this.disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindLifeCycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
            tvSkip.setText(String.format("%s 跳过", countDownTime / 1000));
            if (countDownTime <= 0) {
                closeCountDown();
                startActivity();
            }
            // Lowered after the check, so a begin value that is a multiple of 1000 ends on a tick
            // that shows 0 and navigates.
            countDownTime -= 1000;
        });
    }

    /**
     * Works when no timer exists. Nulling the field lets callers invoke it unconditionally.
     */
    private void closeCountDown() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        disposable = null;
    }

    /**
     * Wired by LoadingActivity_ViewBinding. The ad image opens the ad's target, and the skip text
     * navigates normally.
     */
    @OnClick({R.id.img_ad, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ad:
                startAdvertising();
                break;
            case R.id.tv_skip:
                startActivity();
                break;
        }
    }

    /**
     * Opens the target of the cached server ad; relatedType is matched case-insensitively. SHOP
     * opens the shop's details directly when MainActivity roots a running task; otherwise it
     * starts MainActivity with the shop id as a string. WEB opens the ad's web address in
     * AdvertisionActivity. Both report the click first. Any other type, or no saved ad, leaves the
     * click without effect and the countdown running.
     */
    private synchronized void startAdvertising() {
        synchronized (LoadingActivity.class) {
            AdvertisionEntity advertising = DataSharedPreferences.getAdvertising();
            if (advertising != null && !TextUtils.isEmpty(advertising.getRelatedType())&&!isFinishedByUser) {
                Bundle bundle = new Bundle();
                switch (advertising.getRelatedType().toUpperCase()) {
                    case "SHOP":
                        onCustomAdvertisingClick(advertising.getAdId());
                        if (isExistMainActivity()) {
                            bundle.putLong("value_1", advertising.getRelatedId());
                            startActivity(LifeShopDetailsActivity.class, bundle);
                        } else {
                            bundle.putString("shopId", String.valueOf(advertising.getRelatedId()));
                            startActivity(MainActivity.class, bundle);
                        }
                        // Set before finish so the still-running countdown cannot call
                        // startActivity afterwards.
                        isFinishedByUser = true;
                        finish();
                        break;
                    case "WEB":
                        onCustomAdvertisingClick(advertising.getAdId());
                        bundle.putString("title", "广告");
                        bundle.putString("url", advertising.getWeb());
                        startActivity(AdvertisionActivity.class, bundle);
                        isFinishedByUser = true;
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * Single exit to the next screen. With no token or no saved user it opens LoginActivity. A
     * logged-in user with a deep-link shopId goes to that shop, directly if MainActivity is
     * running, otherwise through MainActivity with the shopId extra. Anyone else goes to
     * MainActivity. The lock and the flag keep the countdown, the skip click and the SDK callbacks
     * from opening more than one screen.
     */
    private void startActivity() {
        synchronized (this) {
            if (isFinishedByUser)
                return;
            UserEntity userEntity = DataSharedPreferences.getUserBean();
            if (TextUtils.isEmpty(DataSharedPreferences.getToken()) || userEntity == null) {
                startActivity(LoginActivity.class);
            } else {
                if (uri==null||TextUtils.isEmpty(shopId)){
                    startActivity(MainActivity.class);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    if (isExistMainActivity()) {
                        // init kept shopId only as a decimal number, so Long.parseLong cannot throw.
                        bundle.putLong("value_1", Long.parseLong(shopId));
                        startActivity(LifeShopDetailsActivity.class, bundle);
                    } else {
                        startActivity(MainActivity.class, bundle);
                    }
                }
            }
            isFinishedByUser = true;
            finish();
        }
    }

    /**
     * Reports a click on the server ad under the LOADING position. The outcome is only logged and
     * does not delay navigation.
     */
    private void onCustomAdvertisingClick(long adId) {
        NetService.getInstance()
                .customAdClick("LOADING", adId)
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        Logger.e("onCustomAdvertisingClick:%s", "failed", exception);
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        Logger.d("onCustomAdvertisingClick:%s", "success");
                    }
                });
    }

    /**
     * On the first resume forceStart is still false. After any onStop, the next resume navigates
     * at once instead of waiting for the ad.
     */
    @Override
    protected void onResume() {
        if (forceStart)
            startActivity();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        forceStart = true;
    }

    /**
     * Raising the flag before disposing keeps late server, Glide or SDK callbacks from starting a
     * new countdown or opening a screen after destruction.
     */
    @Override
    protected void onDestroy() {
        isFinishedByUser = true;
        closeCountDown();
        super.onDestroy();
    }
    /**
     * Tells whether MainActivity is the base activity of any of up to 100 running tasks. Returns
     * false when MainActivity cannot be resolved through the package manager.
     */
    @SuppressWarnings("Deprecated")
    private boolean isExistMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        ComponentName mainComponent = intent.resolveActivity(getPackageManager());
        if (mainComponent == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
            if (taskInfo.baseActivity.equals(mainComponent)) {
                return true;
            }
        }
        return false;
    }
}
