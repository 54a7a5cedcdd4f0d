/*
 * Abstract base for reward-video interaction callbacks. The constructor stores the screen, the
 * request code and the Bundle. Subclasses supply the SDK callback methods and read these fields to
 * send the result back to that screen.
 */
package com.dorrerio.very.pet.ad;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Reward-video interaction listener that carries the requesting screen, its request code and the
 * data to hand back with the reward result.
 */
public abstract class CustomRewardAdInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    protected final BaseActivity baseActivity;
    protected final int requestCode;
    protected final Bundle bundle;

    public CustomRewardAdInteractionListener(BaseActivity baseActivity, int requestCode, Bundle data) {
        this.baseActivity = baseActivity;
        this.requestCode = requestCode;
        this.bundle = data;
    }
}
