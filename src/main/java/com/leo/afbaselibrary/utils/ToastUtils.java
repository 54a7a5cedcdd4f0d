/*
 * Shows centred toasts with a custom inflated layout, reusing one toast held weakly so repeated
 * messages update it in place instead of stacking new ones. showToast creates a LayoutToast
 * through getLayoutToast when none is alive, otherwise changes the text and duration of the
 * existing one; hide cancels it. LayoutToast writes text into the tv_content view of its inflated
 * layout, so its view must be set before its text.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.leo.afbaselibrary.R;

import java.lang.ref.WeakReference;

public class ToastUtils {
    /**
     * Weak, so a toast no longer shown can be garbage-collected; showToast then builds a new one.
     */
    private static WeakReference<Toast> mToastRefrence;

    public static void hide() {
        if (mToastRefrence != null) {
            Toast toast = mToastRefrence.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    public static void toast(Context context, String message) {
        // More than eight characters picks the long duration: "Saved" (5) is short, "Network
        // error" (13) is long.
        int duration = message.length() > 8 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        showToast(context, message, duration);
    }

    public static void toast(Context context, int messageId) {
        toast(context, context.getString(messageId));
    }

    public static LayoutToast getLayoutToast(Context context, String message, int duration) {
        // Inflated without a parent, so layout params are set explicitly on the next line.
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast_tip, null);
        toastView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutToast toast = new LayoutToast(context);
        // Must come before setText, which reads the view and throws when it is missing.
        toast.setView(toastView);
        toast.setText(message);
        toast.setDuration(duration);
        return toast;
    }

    public static void showToast(Context context, int messageId, int duration) {
        showToast(context, context.getString(messageId), duration);
    }

    public static void showToast(Context context, String message, int duration) {
        // On the first call the toast made here is fetched just below and takes the update branch,
        // setting the same text and duration again.
        if (mToastRefrence == null) {
            LayoutToast toast = getLayoutToast(context, message, duration);
            mToastRefrence = new WeakReference<>(toast);
        }
        Toast toast = mToastRefrence.get();
        // The referent may have been cleared by garbage collection even though the reference
        // object exists.
        if (toast == null) {
            toast = getLayoutToast(context, message, duration);
            mToastRefrence = new WeakReference<>(toast);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        // Re-centred on every show, including for a reused toast.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static class LayoutToast extends Toast {
        public LayoutToast(Context context) {
            super(context);
        }

        @Override
        public void setText(CharSequence s) {
            // Throws if no view is set or the layout lacks tv_content, rather than falling back to
            // the platform text handling.
            View layout = getView();
            if (layout == null)
                throw new RuntimeException("This Toast was not created with Toast.makeText()");

            TextView tv = layout.findViewById(R.id.tv_content);
            if (tv == null)
                throw new RuntimeException("This Toast was not created with Toast.makeText()");

            tv.setText(s);
        }
    }
}
