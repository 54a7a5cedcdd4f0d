/*
 * Wraps a Dialog with a fixed layout and style. showLoading updates the text before every show, so
 * one instance can be reused for different messages.
 */
package com.leo.afbaselibrary.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

/**
 * Small progress dialog: a spinner with a message below it.
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.PreLoadingDialog);
        setContentView(R.layout.pre_dialog_loading);
        // Looked up after setContentView, since findViewById searches the content view set there.
        tvMessage = findViewById(R.id.pre_tv_loading);
    }

    public void showLoading(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        show();
    }
}
