/*
 * Collects an invite code through one text field and one submit button, and the only logic is the
 * empty check in onViewClicked. Nothing here dismisses the dialog. The listener is optional and
 * may be set at any time before the tap.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

/**
 * Asks for the inviter's code and hands it to the listener; the caller closes the dialog once the
 * code is bound and switches the submit button off while the request runs.
 */
public class InviteCodeDialog extends Dialog {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private OnOperateClickListener onOperateClickListener;

    public InviteCodeDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_small);
        setContentView(R.layout.dialog_invite_code);
        // Must follow setContentView, since the binding looks the views up and fails if they are
        // missing.
        ButterKnife.bind(this);
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public void setSubmitEnable(boolean enable) {
        // A disabled tvSubmit receives no clicks, so onViewClicked cannot fire again until the
        // button is re-enabled.
        tvSubmit.setEnabled(enable);
    }

    @OnClick(R.id.tv_submit)
    void onViewClicked() {
        if (CommonUtil.editTextIsEmpty(etCode)) {
            ToastUtils.toast(getContext(), "请输入邀请码");
        } else if (onOperateClickListener != null) {
            // With no listener set, submitting a non-empty code does nothing.
            onOperateClickListener.onSubmitClick(CommonUtil.getEditText(etCode));
        }
    }

    public interface OnOperateClickListener {
        void onSubmitClick(String code);
    }
}
