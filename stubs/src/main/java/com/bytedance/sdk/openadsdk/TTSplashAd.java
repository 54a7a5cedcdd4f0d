/*
 * Stand-in for the ByteDance ad SDK's TTSplashAd: its view shows the word "广告"; once the view is
 * attached it reports onAdShow, and onAdTimeOver about 3 s later (main looper). It is no app
 * download, so no download is ever reported.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        // The view has no skip control and takes no clicks, so onAdSkip and onAdClicked never
        // fire, unlike the SDK's splash view.
        view = TTAdNative.adView(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.post(() -> {
                    if (listener != null)
                        listener.onAdShow(v, getInteractionType());
                });
                v.postDelayed(() -> {
                    if (listener != null)
                        listener.onAdTimeOver();
                }, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 0;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
