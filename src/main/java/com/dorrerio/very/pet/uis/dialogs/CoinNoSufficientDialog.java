/*
 * Shows a bottom sheet offering three ways forward, a task, an invite and an upgrade, and forwards
 * the chosen option to an optional listener. Every listed click, cancel included, ends by
 * dismissing the dialog, whether or not a listener is set.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;

public class CoinNoSufficientDialog extends Dialog {

    /**
     * May be null; then clicks only close the dialog.
     */
    private OnOperateClickListener onOperateClickListener;

    public CoinNoSufficientDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_white);
        setContentView(R.layout.dialog_coin_no_sufficient);
        Window window = getWindow();
        if (window != null) {
            // Full width, content height, pinned to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No fields are bound here; the call only attaches the click handlers.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_task, R.id.tv_invite, R.id.tv_upgrade, R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (onOperateClickListener != null) {
            int id = view.getId();
            // Nested checks map invite, task and upgrade to their callbacks; cancel matches none
            // and falls through to dismiss.
            if (id != R.id.tv_invite) {
                if (id != R.id.tv_task) {
                    if (id == R.id.tv_upgrade) {
                        onOperateClickListener.onUpgradeClick();
                    }
                } else {
                    onOperateClickListener.onTaskClick();
                }
            } else {
                onOperateClickListener.inInviteClick();
            }
        }
        dismiss();
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public interface OnOperateClickListener {
        void onTaskClick();

        void inInviteClick();

        void onUpgradeClick();
    }
}
