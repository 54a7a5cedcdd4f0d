/*
 * Converts between dp, sp and px using the system display metrics, and reads the screen size and
 * the status bar height.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversions (with the system display metrics) and screen sizes.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        // System resources need no Context, so the conversions can be called from anywhere.
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest value, e.g. 10 dp at density 2.75
        // gives 28 px instead of 27.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        return px2dp(getScreenWidth(context));
    }

    public static int getScreenHeightDp(Context context) {
        return px2dp(getScreenHeight(context));
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
