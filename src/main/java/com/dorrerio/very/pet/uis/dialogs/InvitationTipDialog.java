/*
 * Displays the account id in a small dialog. After closing, it runs the caller's callback only
 * when the ensure button was the one tapped; the close icon just dismisses.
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
 * Shows the user's account id for inviting friends; the ensure button closes it and runs the
 * callback (the callers copy the id).
 */
public class InvitationTipDialog extends Dialog {
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    private OnEnsureClickListener onEnsureClickListener;

    public InvitationTipDialog(@NonNull Context context, String accountId, OnEnsureClickListener onEnsureClickListener) {
        super(context, R.style.normal_dialog_small);
        this.onEnsureClickListener = onEnsureClickListener;
        setContentView(R.layout.dialog_invitation_tip);
        ButterKnife.bind(this);
        // A null accountId shows the label with nothing after it, instead of the text null.
        tvAccountId.setText(String.format("我的ID：%s", accountId == null ? "" : accountId));
    }

    @OnClick({R.id.tv_ensure, R.id.img_close})
    void onViewClicked(View view) {
        // Dismissed before the callback runs, so the callback sees the dialog already closing.
        dismiss();
        if (view.getId() == R.id.tv_ensure && onEnsureClickListener != null) {
            onEnsureClickListener.onEnsureClick();
        }
    }

    public interface OnEnsureClickListener {
        void onEnsureClick();
    }
}
