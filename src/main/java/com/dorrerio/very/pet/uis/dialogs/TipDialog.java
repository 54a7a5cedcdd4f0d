/*
 * Shows a message with two caller-labelled buttons and a close icon, all bound by ButterKnife once
 * the layout is set. show stores one value of type T and opens the dialog. The click handler
 * dismisses first and then passes that same value to the listener's ensure or cancel method, so
 * one dialog can be reused for different items.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;

/**
 * Confirmation dialog with a message, an ensure and a cancel button. The data given to show comes
 * back with the button the user pressed; the close button only closes.
 */
public class TipDialog<T> extends Dialog {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;

    /**
     * May stay null; a click then only dismisses the dialog.
     */
    private OnOperatClickListener<T> onOperatClickListener;
    private T data;

    public TipDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_small);
        setContentView(R.layout.dialog_tip);
        // Must follow setContentView, because binding looks the views up in the content just set.
        ButterKnife.bind(this);
    }

    public void setOnOperatClickListener(OnOperatClickListener<T> onOperatClickListener) {
        this.onOperatClickListener = onOperatClickListener;
    }

    public void show(String content, String ensureText, String cancelText, T data) {
        this.data = data;
        tvContent.setText(content);
        tvEnsure.setText(ensureText);
        tvCancel.setText(cancelText);
        show();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure, R.id.img_close})
    void onViewClicked(View view) {
        dismiss();
        if (onOperatClickListener == null) {
            return;
        }
        // img_close matches neither branch, so it reports nothing. The stored data is not cleared
        // here; the next show replaces it.
        if (view.getId() == R.id.tv_ensure) {
            onOperatClickListener.onEnsureClick(data);
        } else if (view.getId() == R.id.tv_cancel) {
            onOperatClickListener.onCancelClick(data);
        }
    }

    public interface OnOperatClickListener<T> {
        void onEnsureClick(T data);

        void onCancelClick(T data);
    }
}
