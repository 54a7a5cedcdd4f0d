/*
 * Sets or clears only the light-status-bar bit in the decor view's system UI flags, and keeps
 * every other flag as it was read.
 */
package com.leo.afbaselibrary.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar icon colour: light mode means dark icons for a light bar (Android 6+).
 */
public class BarUtils {

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        // The flag exists only from Android 6, so older systems keep their icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
