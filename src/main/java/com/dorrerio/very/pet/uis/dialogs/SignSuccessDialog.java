/*
 * Shows a bottom-anchored sign-in reward dialog with the coins earned, the remaining daily ad
 * count and a banner ad, and offers to watch an ad. The constructor sizes the window, onCreate
 * binds the views and narrows the content frame, and show(SignResultEntity) fills in the texts.
 * show also stores the ad count as a tag on its text view. The confirm click reads that tag back
 * to decide between notifying the listener and showing a toast. Every close path goes through
 * dismiss, which releases the banner first.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.SignResultEntity;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

public class SignSuccessDialog extends Dialog {

    @BindView(R.id.tv_coin)
    NumberTextView tvCoin;
    @BindView(R.id.tv_ad_num)
    TextView tvAdNum;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;

    /**
     * Kept only to be handed to the banner loader as the hosting activity.
     */
    private BaseActivity baseActivity;
    private OnOperateClickListener onOperateClickListener;

    public SignSuccessDialog(@NonNull BaseActivity context) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        setContentView(R.layout.dialog_sign_success);
        Window window = getWindow();
        if (window != null) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            // Full width, with height equal to the screen minus the status bar: a 1920 px screen
            // with a 72 px status bar gives 1848 px. Bottom gravity keeps the window just below
            // the status bar.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - statusBarHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The content frame gets 72% of the screen width, truncated: 1080 px gives 777 px. It is
        // applied only when the frame already has layout params.
        int dialogWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.72F);
        ViewGroup.LayoutParams params = flContent.getLayoutParams();
        if (params != null) {
            params.width = dialogWidth;
            flContent.setLayoutParams(params);
        }
    }

    @Override
    public void dismiss() {
        // The banner is released before the window closes. Every dismissal path passes through
        // here, including the click handler.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    public void show(SignResultEntity result) {
        // super.show() must run first because the first showing triggers onCreate, and onCreate
        // binds the fields used below.
        super.show();
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
        tvCoin.setText(String.format("+%s", CommonUtil.getCoinText(result.getCoin())));
        tvAdNum.setText(String.format("每日凌晨重置广告次数（剩余%s次）", result.getAdNum()));
        // The count is kept as the view's tag so the click handler can read it back without a
        // separate field.
        tvAdNum.setTag(result.getAdNum());
    }

    @OnClick({R.id.fl_ensure, R.id.img_cancel, R.id.ll_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_ensure:
                // The tag is null until show has run, which gives a count of 0 and only the toast.
                // With a positive count the listener, if one is set, is notified and the dialog
                // closes. Otherwise it stays open.
                int adNum = tvAdNum.getTag() != null ? (int) tvAdNum.getTag() : 0;
                if (adNum > 0) {
                    if (onOperateClickListener != null) onOperateClickListener.onAdvertisingClick();
                    dismiss();
                } else ToastUtils.toast(getContext(), "今日剩余广告次数不足");
                break;
            case R.id.img_cancel:
            // The cancel icon and a tap on the root layout both just close the dialog.
            case R.id.ll_root:
                dismiss();
                break;
        }
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    /**
     * Called when the user chooses to watch an ad. It is reached only when the stored remaining
     * count is above zero.
     */
    public interface OnOperateClickListener {

        void onAdvertisingClick();

    }

}
