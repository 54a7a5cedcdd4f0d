/* Stand-in for the ByteDance ad SDK's TTNativeExpressAd: render() reports success (main looper) with a plain view showing "广告" and the slot's express size. No download. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = TTAdNative.adView(context);
        TTAdNative.post(() -> {
            if (listener != null)
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    /** The stand-in holds nothing to free. */
    public void destroy() {
    }

    public int getInteractionType() {
        // Always 0, never TTAdConstant.INTERACTION_TYPE_DOWNLOAD, where the SDK reports the ad's
        // real interaction type.
        return 0;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
