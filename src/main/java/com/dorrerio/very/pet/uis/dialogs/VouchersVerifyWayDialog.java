/*
 * Offers a choice of two voucher-verification paths in a bottom dialog with a banner ad. A tap on
 * `tv_codee` reports 0 and a tap on `tv_scan` reports 1 to `onWayListener`, and each then closes
 * the dialog. `cancel` and `ll_root` close it without reporting. The banner loads in `onCreate`,
 * right after binding, and the `dismiss` override releases it.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class VouchersVerifyWayDialog extends Dialog {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    private onWayListener mOnWayListener;
    private BaseActivity baseActivity;

    public VouchersVerifyWayDialog(@NonNull BaseActivity context, onWayListener onWayListener) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        mOnWayListener = onWayListener;
        setContentView(R.layout.dialog_vouchers_verifyway);
        Window window = getWindow();
        if (window != null) {
            // Sets the window animation style to `dialog_bottom_show`.
            window.setWindowAnimations(R.style.dialog_bottom_show);
            // Fills the screen below the status bar, e.g. 1920 − 72 = 1848.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
        // An outside-touch cancel also goes through the `dismiss` override below.
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        // Must follow `ButterKnife.bind`, which fills `pflAdvertising`.
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
    }

    @OnClick({R.id.cancel, R.id.tv_codee, R.id.tv_scan, R.id.ll_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_codee:
                // A null listener is skipped, but the dialog still closes.
                if (mOnWayListener != null) {
                    mOnWayListener.onWay(0);
                }
                dismiss();
                break;
            case R.id.tv_scan:
                if (mOnWayListener != null) {
                    mOnWayListener.onWay(1);
                }
                dismiss();
                break;
            // This dismisses without calling the listener, the same as `cancel`.
            case R.id.ll_root:
                dismiss();
                break;
        }
    }


    @Override
    public void dismiss() {
        // Each exit path ends here, so the banner from `onCreate` is released whichever way the
        // dialog closes.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    /**
     * way is 0 or 1, as reported by onViewClicked.
     */
    public interface onWayListener {
        void onWay(int way);
    }
}
