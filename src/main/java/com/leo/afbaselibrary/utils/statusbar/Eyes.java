/*
 * Gives the status bar a solid colour from Android 5 on, and dark icons from Android 6 on through
 * BarUtils.
 */
package com.leo.afbaselibrary.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import com.leo.afbaselibrary.utils.BarUtils;

/**
 * Colours the status bar and switches it to light mode (dark icons).
 */
public class Eyes {

    public static void setStatusBarLightMode(Activity activity, int statusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Without this flag the window does not draw the bar background, and setStatusBarColor has
        // no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusBarColor);
        BarUtils.setStatusBarLightMode(activity, true);
    }
}
