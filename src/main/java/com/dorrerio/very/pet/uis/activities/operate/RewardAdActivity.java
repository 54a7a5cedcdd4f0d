/*
 * Plays a rewarded video ad of the type named in the launching intent and reports whether the
 * reward was verified. initViews shows a progress dialog and fetches a cover picture from the
 * server. dealAdvertising shows or hides the picture and, in either case, posts requestAdInfo.
 * requestAdInfo builds an ad slot from adType and asks the ad SDK to load a video.
 * onRewardVideoAdLoad stores the ad and attaches its listeners, onRewardVideoCached plays it, and
 * onRewardVerify sets the result and finishes.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.ad.TTAdManagerHolder;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.AdvertisionEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.orhanobut.logger.Logger;

/**
 * @describe 激励广告
 */
public class RewardAdActivity extends BaseSwipeBackActivity {
    @BindView(R.id.pfl_ad)
    FrameLayout pflAd;
    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    /**
     * Set only in getTitleText. requestAdInfo dereferences it, so getTitleText must have run
     * before the ad request.
     */
    private Constants.AdType adType;
    /**
     * Set in onRewardVideoAdLoad and read in onRewardVideoCached. If caching is reported before
     * loading, the field is still null and nothing plays.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private boolean mHasShowDownloadActive;

    @Override
    protected String getTitleText() {
        // Enum.valueOf throws NullPointerException when the "value_1" extra is missing, and
        // IllegalArgumentException when the extra names no AdType constant.
        adType = Constants.AdType.valueOf(getIntent().getStringExtra("value_1"));
        return "广告激励";
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_reward_ad;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The dialog stays up until the cover bitmap arrives or an ad callback (error or cached
        // video) hides it.
        showProgressDialog(R.string.wait);
        NetService.getInstance().adCover().compose(this.<AdvertisionEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<AdvertisionEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // A failed cover request still leads to the ad request, just without a
                        // picture.
                        dealAdvertising(null);
                    }

                    @Override
                    public void onResultNext(AdvertisionEntity data) {
                        dealAdvertising(data);
                    }
                });

    }

    private void dealAdvertising(AdvertisionEntity data) {
        // With no data or an empty picture URL, both the image and its container are hidden; the
        // dialog then waits for an ad callback to hide it.
        if (data == null || TextUtils.isEmpty(data.getPicture())) {
            imgAd.setVisibility(View.GONE);
            pflAd.setVisibility(View.GONE);
        } else {
            pflAd.setVisibility(View.VISIBLE);
            imgAd.setVisibility(View.VISIBLE);
            // The picture URL is signed before it is loaded, and the dialog is hidden once the
            // drawable is set.
            GlideUtils.loadDrawable(this, StorageUrlSignUtils.getInstance().signUrl(this, data.getPicture()),
                    false, new GlideUtils.BitmapReadyCallBack() {
                        @Override
                        public void onBitmapReady(Drawable drawable, int width, int height) {
                            imgAd.setImageDrawable(drawable);
                            hideProgress();
                        }

                        @Override
                        public void onException(Exception e) {
                        }
                    });
        }
        // Posting to flAd runs requestAdInfo from the UI message queue after the current work, on
        // both branches above.
        flAd.post(() -> requestAdInfo());
    }

    private void requestAdInfo() {
        // Portrait slot (orientation 1) carrying the reward name and amount taken from adType.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adType.getAdId())
                .setSupportDeepLink(true)
                .setRewardName(adType.getRewardName()) //奖励的名称
                .setRewardAmount(adType.getRewardNum())
                .setOrientation(1)
                .build();
        // Express ad types get a second slot that also sets the accepted view size; the first slot
        // is then discarded.
        if (adType.isExpress()) {
            int w = ScreenUtil.getScreenWidthDp(this);
            // The height is the screen height in dp minus the status bar height, converted from
            // pixels with px2sp.
            int h = ScreenUtil.getScreenHeightDp(this) - ScreenUtil.px2sp(StatusBarUtil.getStatusBarHeight(this));
            adSlot = new AdSlot.Builder()
                    .setCodeId(adType.getAdId())
                    .setSupportDeepLink(true)
                    .setRewardName(adType.getRewardName()) //奖励的名称
                    .setRewardAmount(adType.getRewardNum())
                    .setOrientation(1)
                    .setExpressViewAcceptedSize(w, h)
                    .build();
        }
        TTAdManagerHolder.get().createAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.t("AdSdkInfo").d(String.format("loadRewardVideoAd onError code:%s message:%s", code, message));
                // On a load error the SDK message is shown and the dialog hidden; the screen stays
                // open with no result set.
                showToast(message);
                hideProgress();
            }

            @Override
            public void onRewardVideoCached() {
                hideProgress();
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onRewardVideoCached");
                // Plays the stored ad once its video is cached.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(RewardAdActivity.this);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.t("AdSdkInfo").d(String.format("loadRewardVideoAd onRewardVideoAdLoad adType:%s",
                        getAdType(ad.getRewardVideoAdType())));
                mttRewardVideoAd = ad;
                // Listeners are attached before the ad can play, so onRewardVerify is in place
                // when the reward is granted.
                initRewardAdListener(ad);
            }
        });
    }

    private void initRewardAdListener(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                Logger.t("AdSdkInfo").d(String.format("loadRewardVideoAd onRewardVideoAdLoad verify:%s amount:%s name:%s",
                        rewardVerify, rewardAmount, rewardName));
                // This screen closes as soon as the reward verification callback fires; the
                // caller receives RESULT_OK only when the reward was verified.
                setResult(rewardVerify ? RESULT_OK : RESULT_CANCELED);
                finish();
            }

            @Override
            public void onSkippedVideo() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onSkippedVideo");
            }
        });
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                mHasShowDownloadActive = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                String tip = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadActive " + tip);
                showToast("下载中，点击下载区域暂停");
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                String tip = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadPaused " + tip);
                showToast("下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                String tip = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadFailed " + tip);
                showToast("下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                String tip = "totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadFinished " + tip);
                showToast("下载完成");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                String tip = "fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onInstalled " + tip);
                showToast("安装完成，点击下载区域打开");
            }
        });
    }

    /**
     * Turns the SDK's numeric video type into a label used only in the load log. Types 0, 1 and 2
     * have names; any other value is reported as unknown with its number.
     */
    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
}
