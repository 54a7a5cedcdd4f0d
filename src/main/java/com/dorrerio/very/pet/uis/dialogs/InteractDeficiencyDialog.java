/*
 * Bottom-anchored dialog that tells the user how many ad views remain for the day and lets them
 * start one through an OnOperateClickListener. show(adNum) writes the count into a styled message,
 * stores it as the text view's tag and loads the banner. The click handler reads that tag back to
 * decide whether the confirm button proceeds. Every other click target just closes the dialog, and
 * dismiss releases the banner.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

public class InteractDeficiencyDialog extends Dialog {
    @BindView(R.id.fl_ensure)
    FrameLayout flEnsure;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_ad_num)
    TextView tvAdNum;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    private OnOperateClickListener onOperateClickListener;
    private BaseActivity baseActivity;

    public InteractDeficiencyDialog(@NonNull BaseActivity context) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        setContentView(R.layout.dialog_interact_deficiency);
        Window window = getWindow();
        if (window != null) {
            // The window is full width and as tall as the screen minus the status bar, and it is
            // pinned to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams != null) {
            // The panel width is 0.826667 of the display width, truncated to int. On a 1080 px
            // wide display that gives 892.8, which becomes 892 px.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.826667f);
            flContent.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void dismiss() {
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    public void show(int adNum) {
        // super.show() runs first so that on the first call onCreate has bound tvAdNum and
        // pflAdvertising before they are used.
        super.show();
        // The message says the ad count resets early each morning and shows how many remain. The
        // number is turned into text by concatenation before formatting.
        String text = String.format("每日凌晨重置广告次数（剩余%s次）", adNum + "");
        SpannableString spannableString = new SpannableString(text);
        // The fixed prefix is exactly ten characters, so a span from index 10 covers the bracketed
        // part. With adNum 3 that is "（剩余3次）", drawn in a fixed ARGB colour and in bold.
        spannableString.setSpan(new ForegroundColorSpan(0xFFF34B2D), 10, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 10, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAdNum.setText(spannableString);
        // The count is kept as the view's tag, stored as an Integer, so the click handler can read
        // it without a separate field.
        tvAdNum.setTag(adNum);
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
    }

    @OnClick({R.id.img_cancel, R.id.ll_root, R.id.fl_ensure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.fl_ensure) {
            // A missing tag counts as zero, which refuses the action.
            int adNum = tvAdNum.getTag() != null ? (int) tvAdNum.getTag() : 0;
            // With a positive count the listener fires and the dialog closes. With zero or less, a
            // toast says today's remaining ad count is insufficient and the dialog stays open.
            if (adNum > 0) {
                if (onOperateClickListener != null) {
                    onOperateClickListener.onAdvertisingClick();
                }
                dismiss();
            } else {
                ToastUtils.toast(getContext(), "今日剩余广告次数不足");
            }
        } else {
            // img_cancel and ll_root both close the dialog without notifying the listener.
            dismiss();
        }
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public interface OnOperateClickListener {
        void onAdvertisingClick();
    }
}
