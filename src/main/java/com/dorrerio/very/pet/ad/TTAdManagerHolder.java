/*
 * Static wrapper around the ad SDK. init must run before get, which returns the SDK's ad manager.
 */
package com.dorrerio.very.pet.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dorrerio.very.pet.constants.Constants;

/**
 * Starts the ad SDK once with the app id and hands out its ad manager.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        // The app id constant is converted with String.valueOf because the config builder's appId
        // takes a string.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(String.valueOf(Constants.TTAdAppId)).build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
