/*
 * Makes an activity draw behind a see-through status bar, then pushes header views down by the
 * bar's height so the bar does not cover them. setTransparent acts on the window first, and the
 * header helpers are then used on the views at the top. Each helper call adds the height again, so
 * call it once per view.
 */
package com.dorrerio.very.pet.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Lays a screen out under a transparent status bar, and pads its header below the bar.
 */
public class StatusBarUtil {

    /** Content goes under a transparent (before Android 5 translucent) status bar; lightMode gives dark icons. */
    public static void setTransparent(Activity activity, boolean lightMode) {
        // Before Lollipop a window cannot color its status bar, so the translucent flag is the
        // only way to draw under it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // The translucent flag would lay a tint over the color set below, so it is cleared
            // before the bar is made transparent.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        View decor = activity.getWindow().getDecorView();
        // Without these layout flags the content would still start below the bar, and the
        // transparent bar would sit over nothing.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        BarUtils.setStatusBarLightMode(activity, lightMode);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight();
    }

    /** Pads the header by the status bar height and grows a fixed height by as much. */
    public static void setHeadViewPadding(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed pixel height is grown; MATCH_PARENT and WRAP_CONTENT are negative and
        // skipped. E.g. a height of 150 with a 72 px bar becomes 222 and the top padding grows by
        // 72, so the inner content keeps its 150.
        if (params != null && params.height > 0) {
            params.height += getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
        setHeadViewPaddingNoInit(activity, view);
    }

    /** Pads the view's top by the status bar height, leaving its size alone. */
    public static void setHeadViewPaddingNoInit(Activity activity, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
