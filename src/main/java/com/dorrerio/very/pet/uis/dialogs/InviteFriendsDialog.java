/*
 * Offers invite channels in a full-width sheet pinned to the bottom, with its own show animation.
 * Each channel tap closes the sheet and maps the view id to an index for the listener, while
 * cancel closes without a callback. With onlyShare the QR and copy-id views are hidden, so only
 * indexes 0 and 2 can then arrive.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.utils.ScreenUtil;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Bottom sheet of invite channels. It closes and reports the chosen index: 0 WeChat friends,
 * 1 QR page, 2 Moments, 3 copy id. onlyShare hides the QR and id entries.
 */
public class InviteFriendsDialog extends Dialog {
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.tv_copy_id)
    TextView tvCopyId;
    private OnItemClickListener onItemClickListener;

    public InviteFriendsDialog(@NonNull Context context, boolean onlyShare, OnItemClickListener onItemClickListener) {
        super(context, R.style.normal_dialog_map_choose);
        this.onItemClickListener = onItemClickListener;
        setContentView(R.layout.dialog_invite_friends);
        ButterKnife.bind(this);
        tvQrCode.setVisibility(onlyShare ? View.GONE : View.VISIBLE);
        tvCopyId.setVisibility(onlyShare ? View.GONE : View.VISIBLE);
        Window window = getWindow();
        if (window != null) {
            // Width is the screen width in pixels, so the sheet spans edge to edge, and the height
            // follows the content.
            window.setLayout(ScreenUtil.getScreenWidth(context), WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom_show);
        }
    }

    @OnClick({R.id.tv_wechat, R.id.tv_qr_code, R.id.tv_moments, R.id.tv_copy_id, R.id.tv_cancel})
    void onViewClicked(View view) {
        dismiss();
        int id = view.getId();
        // Example: tv_moments gives 2. tv_cancel matches no branch and gives -1, which the check
        // below drops.
        int index = id == R.id.tv_wechat ? 0 : id == R.id.tv_qr_code ? 1 : id == R.id.tv_moments ? 2 : id == R.id.tv_copy_id ? 3 : -1;
        if (index >= 0 && onItemClickListener != null) {
            onItemClickListener.onItemClick(index);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
