/*
 * Shows a long custom toast built from the toast_tip layout, stretched across the screen and
 * centred vertically. The singleton holds one Toast, so each layoutToast call swaps the view of
 * that same toast instead of making a new one. The Toast field starts null, so show only works
 * after layoutToast has run at least once.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrerio.very.pet.R;

public class ToastShowUtils {
    private Toast toast;
    public static ToastShowUtils toastShowUtils;

    public static ToastShowUtils getToast() {
        if (toastShowUtils == null) {
            toastShowUtils = new ToastShowUtils();
        }
        return toastShowUtils;
    }
    public  void layoutToast(Context mContext, String audioContent) {
        //inflate the custom toast layout
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
        // Inflating with a null parent leaves root without layout params, so WRAP_CONTENT params
        // are set on it below.
        View layout = layoutInflaterAndroid.inflate(R.layout.toast_tip, null);
        LinearLayout root = layout.findViewById(R.id.root);
        TextView tv_content = layout.findViewById(R.id.tv_content);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(lp);

        // A null or empty text shows as an empty toast.
        tv_content.setText(TextUtils.isEmpty(audioContent) ? "" : audioContent);
        //reuse the Toast object, creating it only once, on the application context that outlives
        //the calling screen
        if (toast == null) {
            toast = new Toast(mContext.getApplicationContext());
        }
        toast.setDuration(Toast.LENGTH_LONG);
        // FILL_HORIZONTAL stretches the toast to the screen width and CENTER_VERTICAL keeps it
        // mid-screen, with no offset.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);//setting the view of custom toast layout
        show();
    }
    public void show() {
        toast.show();
    }
}
