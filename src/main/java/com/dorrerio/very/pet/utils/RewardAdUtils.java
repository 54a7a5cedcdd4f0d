/*
 * Requests and shows a Pangle (bytedance openadsdk) rewarded video ad, throttled to one request
 * per 40 seconds through a timestamp saved in DataSharedPreferences. openRewardAd builds an AdSlot
 * from the AdType, shows a progress dialog, and loads the ad. On load, the ad is stored and given
 * an interaction listener. Once it is cached, the dialog is hidden and the ad is shown. If the SDK
 * verified the reward, closing the ad calls the activity's onActivityResult with RESULT_OK and the
 * caller's requestCode, so the reward is handled like a returning activity result.
 */
package com.dorrerio.very.pet.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.ad.CustomRewardAdInteractionListener;
import com.dorrerio.very.pet.ad.CustomRewardVideoAdListener;
import com.dorrerio.very.pet.ad.TTAdManagerHolder;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.orhanobut.logger.Logger;

public class RewardAdUtils {

    /**
     * Lazily created single instance; the class has no other fields.
     */
    private static RewardAdUtils rewardAdUtils;

    public static RewardAdUtils getInstance() {
        if (rewardAdUtils == null) {
            rewardAdUtils = new RewardAdUtils();
        }
        return rewardAdUtils;
    }

    private RewardAdUtils() {
    }

    public void openRewardAd(BaseActivity baseActivity, int requestCode, Constants.AdType adType) {
        openRewardAd(baseActivity, requestCode, adType, null);
    }

    /**
     * The 40-second check: with a saved time of 100000, a call at 130000 gives 90000 <= 100000 and
     * is rejected, while a call at 141000 gives 101000 and goes ahead. The time is saved on every
     * accepted request, even if the load later fails.
     */
    public void openRewardAd(BaseActivity baseActivity, int requestCode, Constants.AdType adType,
                             Bundle data) {
        // 观看广告过于频繁
        if (System.currentTimeMillis() - 40 * 1000 <= DataSharedPreferences.getLong(DataSharedPreferences.REWARD_AD_TIME, 0L)) {
            baseActivity.showToast("观看广告过于频繁，请稍后再试");
            return;
        } else {
            DataSharedPreferences.saveLong(DataSharedPreferences.REWARD_AD_TIME, System.currentTimeMillis());
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adType.getAdId()) //广告位id
                .setSupportDeepLink(true)//是否支持 deeplink 跳转
                .setRewardName(adType.getRewardName())
                .setRewardAmount(adType.getRewardNum())//奖励的数量
                .setOrientation(1);//竖屏
        // Express ads get a size in dp: the full screen width, and the screen height minus the
        // status bar height converted from px to dp.
        if (adType.isExpress()) {
            builder.setExpressViewAcceptedSize(ScreenUtil.getScreenWidthDp(baseActivity), ScreenUtil.getScreenHeightDp(baseActivity) - ScreenUtil.px2dp(StatusBarUtil.getStatusBarHeight(baseActivity)));
        }
        AdSlot adSlot = builder.build();
        // The dialog is hidden again in onError or onRewardVideoCached; no other path hides it.
        baseActivity.showProgressDialog(R.string.wait);
        //请求广告
        TTAdManagerHolder.get().createAdNative(baseActivity).loadRewardVideoAd(adSlot, new CustomRewardVideoAdListener(baseActivity, requestCode, data) {
            @Override
            public void onError(int code, String message) {
                Logger.t("AdSdkInfo").d(String.format("loadRewardVideoAd onError code:%s message:%s", code, message));
                if (baseActivity != null) {
                    baseActivity.hideProgress();
                    ToastUtils.toast(baseActivity, message);
                }
            }

            @Override
            public void onRewardVideoCached() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onRewardVideoCached");
                if (baseActivity != null) {
                    baseActivity.hideProgress();
                }
                //在获取到广告后展示
                if (mttRewardVideoAd != null) {
                    DataSharedPreferences.saveLong(DataSharedPreferences.REWARD_AD_TIME, System.currentTimeMillis());
                    mttRewardVideoAd.showRewardVideoAd(baseActivity);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd mttRewardVideoAd) {
                Logger.t("AdSdkInfo").d(String.format("loadRewardVideoAd onRewardVideoAdLoad adType:%s", getAdType(mttRewardVideoAd.getRewardVideoAdType())));
                this.mttRewardVideoAd = mttRewardVideoAd;

                if (baseActivity != null) {
                    initRewardAdListener(baseActivity, requestCode, bundle, mttRewardVideoAd);
                }
            }

        });
    }

    private void initRewardAdListener(BaseActivity baseActivity, int requestCode, Bundle data, TTRewardVideoAd mttRewardVideoAd) {
        mttRewardVideoAd.setRewardAdInteractionListener(new CustomRewardAdInteractionListener(baseActivity, requestCode, data) {
            // Holds the last value onRewardVerify reported; it starts false, so closing the ad
            // before verification gives no reward.
            private boolean rewardSuccess;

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
                // Calls onActivityResult directly instead of finishing an activity. The caller's
                // Bundle is attached under "value_1" only when it is present.
                if (rewardSuccess && baseActivity != null) {
                    Intent intent = new Intent();
                    if (bundle != null) {
                        intent.putExtra("value_1", bundle);
                    }
                    baseActivity.onActivityResult(requestCode, Activity.RESULT_OK, intent);
                }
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
                Logger.t("AdSdkInfo").d(String.format("loadRewardVideoAd onRewardVideoAdLoad verify:%s amount:%s name:%s", rewardVerify, rewardAmount, rewardName));
                // Each call overwrites the flag, so a later false cancels an earlier true.
                this.rewardSuccess = rewardVerify;
            }

            @Override
            public void onSkippedVideo() {
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onSkippedVideo");
            }
        });
        //设置下载监听
        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadActive " + info);
                if (baseActivity != null) {
                    ToastUtils.toast(baseActivity, "下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadPaused " + info);
                if (baseActivity != null) {
                    ToastUtils.toast(baseActivity, "下载暂停，点击下载区域继续");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                String info = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadFailed " + info);
                if (baseActivity != null) {
                    ToastUtils.toast(baseActivity, "下载失败，点击下载区域重新下载");
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                String info = "totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onDownloadFinished " + info);
                if (baseActivity != null) {
                    ToastUtils.toast(baseActivity, "下载完成");
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                String info = "fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadRewardVideoAd onInstalled " + info);
            }
        });
    }

    /**
     * Turns the SDK's numeric reward video type into a readable label for the load log only. 0, 1
     * and 2 get named labels, and any other value is reported as unknown with its number.
     */
    private String getAdType(int type) {
        String msg;
        switch (type) {
            case 0:
                msg = "普通激励视频，type=" + type;
                break;
            case 1:
                msg = "Playable激励视频，type=" + type;
                break;
            case 2:
                msg = "纯Playable，type=" + type;
                break;
            default:
                msg = "未知类型+type=" + type;
                break;
        }
        return msg;
    }
}
