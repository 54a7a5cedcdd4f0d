/*
 * Fills a FrameLayout with one banner ad, trying the app's own server first and the third-party ad
 * SDK second. adCover() is asked for an ad, and one with a non-zero id and a picture becomes a
 * cropped ImageView; a click on it is reported to the server and opens a web page or a shop
 * screen. An error, or an unusable answer, falls back to requestThirdAd(), which loads one express
 * banner, binds its listeners and renders it. The container's tag holds the rendered SDK ad, so
 * the next load or release can destroy it. Each placement is skipped once the optional dialog is
 * no longer showing.
 */
package com.dorrerio.very.pet.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.ad.TTAdManagerHolder;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.AdvertisionEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.user.AdvertisionActivity;
import com.leo.afbaselibrary.listeners.OnClickWithObjects;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class BannerAdUtils {
    private static BannerAdUtils bannerAdUtils;

    private BannerAdUtils() {

    }

    public static BannerAdUtils getInstance() {
        if (bannerAdUtils == null) {
            bannerAdUtils = new BannerAdUtils();
        }
        return bannerAdUtils;
    }

    public void releaseBannerAdvertising(@NonNull FrameLayout flAdvertising) {
        flAdvertising.removeAllViews();
        // Only onRenderSuccess sets this tag, so the cast holds as long as no other code stores a
        // different object in the container's tag.
        TTNativeExpressAd tag = (TTNativeExpressAd) flAdvertising.getTag();
        if (tag != null) {
            tag.destroy();
        }
    }

    /**
     * The container is emptied, and any SDK ad from an earlier render is destroyed, before the new
     * request starts, so each call begins from a blank container.
     */
    public void loadBannerAdvertising(@NonNull BaseActivity baseActivity, @Nullable Dialog dialog, @NonNull FrameLayout flAdvertising) {
        flAdvertising.removeAllViews();
        TTNativeExpressAd tag = (TTNativeExpressAd) flAdvertising.getTag();
        if (tag != null) {
            tag.destroy();
        }
        NetService.getInstance().adCover()
                .compose(baseActivity.bindLifeCycle())
                .subscribe(new CustomApiCallback<AdvertisionEntity>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        // A failed server request is treated like an empty answer and goes
                        // straight to the SDK banner.
                        requestThirdAd(baseActivity, dialog, flAdvertising);
                    }

                    @Override
                    public void onResultNext(AdvertisionEntity advertisionEntity) {
                        // A null entity, an id of 0 or an empty picture all count as having no own
                        // ad, and the SDK banner is requested instead.
                        if (advertisionEntity != null && advertisionEntity.getAdId() != 0 && !TextUtils.isEmpty(advertisionEntity.getPicture())) {
                            // A null dialog means the container sits on a page and is always
                            // filled; a dialog that has already been dismissed gets nothing.
                            if (flAdvertising != null && (dialog == null || dialog.isShowing())) {
                                flAdvertising.removeAllViews();
                                ImageView imageView = new ImageView(baseActivity);
                                flAdvertising.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                GlideUtils.loadImage(baseActivity, advertisionEntity.getPicture(), false, imageView);
                                imageView.setOnClickListener(new OnClickWithObjects(advertisionEntity) {
                                    @Override
                                    public void onClick(View view, Object[] objects) {
                                        // The entity travels with the click listener, and the
                                        // view's context is the activity that created the
                                        // ImageView on the line above.
                                        onAdvertisingClick(((AdvertisionEntity) objects[0]), (BaseActivity) view.getContext());
                                    }
                                });
                            }
                        } else {
                            requestThirdAd(baseActivity, dialog, flAdvertising);
                        }
                    }
                });
    }

    private void requestThirdAd(@NonNull Context context, @Nullable Dialog dialog, @NonNull FrameLayout flAdvertising) {
        int screenWidthDp = ScreenUtil.getScreenWidthDp(context);
        // The integer resource stores a width-to-height ratio multiplied by 1,000,000; for
        // example, a resource value of 6400000 gives 6.4, so a 360 dp wide screen asks for a 360 x
        // 56.25 dp express view.
        float expectedWidth = context.getResources().getInteger(R.integer.dialogBannerAdConvertWidth) / 1000000f;
        // One ad is requested with deep links allowed; the express size is in dp and spans the
        // whole screen width, while the image size comes from two separate integer resources.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.AdType.BANNER.getAdId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidthDp, screenWidthDp / expectedWidth)
                .setImageAcceptedSize(context.getResources().getInteger(R.integer.dialogBannerAdWidth), context.getResources().getInteger(R.integer.dialogBannerAdHeight))
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(context);
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.t("AdSdkInfo").d(String.format("loadBannerExpressAd onError code:%s message:%s", code, message));
                // On a load error the container is cleared only while its dialog, if any, is still
                // showing.
                if (flAdvertising != null && (dialog == null || dialog.isShowing())) {
                    flAdvertising.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result returns at once and leaves the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // The listeners are bound before render() so that the render callbacks have a
                // handler when they arrive.
                bindAdListener(ad, context, dialog, flAdvertising);
                ad.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad, Context context, Dialog dialog, FrameLayout flAdvertising) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.t("AdSdkInfo").d("loadBannerExpressAd onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.t("AdSdkInfo").d(String.format("loadBannerExpressAd onAdShow type:%s", type));
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.t("AdSdkInfo").d(String.format("loadBannerExpressAd onError code:%s message:%s", code, msg));
            }

            // Only a successful render puts the ad in the container, and the ad is kept in the tag
            // so a later load or release can destroy it. If the dialog closed while the ad was
            // rendering, the ad is destroyed at once and nothing keeps a reference to it.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (flAdvertising != null && (dialog == null || dialog.isShowing())) {
                    flAdvertising.setTag(ad);
                    flAdvertising.removeAllViews();
                    flAdvertising.addView(view);
                } else if (ad != null) {
                    ad.destroy();
                }
            }
        });
        // only download-type ads get a download listener
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            // Any progress callback both logs and shows a toast, so a toast appears on each report
            // the SDK sends.
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                String s = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadBannerExpressAd onDownloadActive " + s);
                if (context != null) {
                    ToastUtils.toast(context, "下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                String s = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadBannerExpressAd onDownloadPaused " + s);
                if (context != null) {
                    ToastUtils.toast(context, "下载暂停，点击下载区域继续");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                String s = "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadBannerExpressAd onDownloadFailed " + s);
                if (context != null) {
                    ToastUtils.toast(context, "下载失败，点击下载区域重新下载");
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                String s = "totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadBannerExpressAd onDownloadFinished " + s);
                if (context != null) {
                    ToastUtils.toast(context, "下载完成");
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                String s = "fileName=" + fileName + ",appName=" + appName;
                Logger.t("AdSdkInfo").d("loadBannerExpressAd onInstalled " + s);
            }
        });
    }

    /**
     * The related type is matched case-insensitively. WEB reports the click and opens
     * AdvertisionActivity with a title and the web url. SHOP reports the click and passes the
     * related id as value_1 to the shop details screen. Any other type, or an empty one, does
     * nothing and is not reported.
     */
    private void onAdvertisingClick(AdvertisionEntity advertising, @NonNull BaseActivity baseActivity) {
        if (advertising != null && !TextUtils.isEmpty(advertising.getRelatedType())) {
            Bundle bundle = new Bundle();
            switch (advertising.getRelatedType().toUpperCase()) {
                case "WEB":
                    onCustomAdvertisingClick(advertising.getAdId());
                    bundle.putString("title", "广告");
                    bundle.putString("url", advertising.getWeb());
                    baseActivity.startActivity(AdvertisionActivity.class, bundle);
                    break;
                case "SHOP":
                    onCustomAdvertisingClick(advertising.getAdId());
                    bundle.putLong("value_1", advertising.getRelatedId());
                    baseActivity.startActivity(LifeShopDetailsActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * The click is reported under the fixed label SHADE; the result is only logged. Unlike
     * adCover(), this request is not composed with an activity lifecycle.
     */
    private void onCustomAdvertisingClick(long adId) {
        NetService.getInstance().customAdClick("SHADE", adId)
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException exception) {
                        Logger.e("onCustomAdvertisingClick:%s", "failed", exception);
                    }

                    @Override
                    protected void onResultNext(JsonElement result) {
                        Logger.d("onCustomAdvertisingClick:%s", "success");
                    }
                });
    }

}
