/*
 * Abstract base for reward-video load callbacks. The constructor fixes the screen, request code
 * and Bundle, and subclasses implement the SDK load callbacks.
 */
package com.dorrerio.very.pet.ad;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Reward-video load listener that carries the requesting screen, its request code and data, and
 * keeps the loaded ad for showing once it is cached.
 */
public abstract class CustomRewardVideoAdListener implements TTAdNative.RewardVideoAdListener {
    protected final BaseActivity baseActivity;
    protected final int requestCode;
    protected final Bundle bundle;
    /**
     * The only non-final field: this class never sets it, so it stays null until a subclass stores
     * the loaded ad.
     */
    protected TTRewardVideoAd mttRewardVideoAd;

    public CustomRewardVideoAdListener(BaseActivity baseActivity, int requestCode, Bundle data) {
        this.baseActivity = baseActivity;
        this.requestCode = requestCode;
        this.bundle = data;
    }
}
