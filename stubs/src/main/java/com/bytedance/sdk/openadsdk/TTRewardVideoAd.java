/*
 * Stand-in for the ByteDance ad SDK's TTRewardVideoAd: shows a plain full-screen dialog with the
 * word "广告" and a close button. Closed by the button (watched) it reports onAdShow,
 * onVideoComplete, onRewardVerify(true, the slot's amount and name) and onAdClose; closed by back
 * (skipped) onAdShow, onSkippedVideo, onRewardVerify(false, ...) and onAdClose. No download.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    /** 0: a plain reward video. */
    public int getRewardVideoAdType() {
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.addView(TTAdNative.adView(activity));
        Button close = new Button(activity);
        close.setText("关闭");
        boolean[] watched = new boolean[1];
        close.setOnClickListener(v -> {
            watched[0] = true;
            dialog.dismiss();
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                // onAdShow comes only once the dialog closes, together with the other callbacks,
                // while the SDK reports it when the video starts playing.
                listener.onAdShow();
                if (watched[0]) {
                    listener.onVideoComplete();
                } else {
                    listener.onSkippedVideo();
                }
                listener.onRewardVerify(watched[0], slot.rewardAmount, slot.rewardName);
                listener.onAdClose();
            }
        });
        dialog.show();
    }
}
