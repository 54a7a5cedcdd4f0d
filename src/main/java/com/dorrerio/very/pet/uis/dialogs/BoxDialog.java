/*
 * Shows a bottom-anchored reward dialog with a coin amount, the remaining daily ad count and a
 * banner ad, and reports the coin amount to a listener when the user confirms while ad uses
 * remain. show(coin, adNum) stores both values as view tags, and onViewClicked later reads them to
 * decide between calling the listener and showing a toast. The banner is loaded in show and
 * released in dismiss, so any close that goes through dismiss frees the ad container.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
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
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.ToastUtils;

public class BoxDialog extends Dialog {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_coin)
    NumberTextView tvCoin;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    @BindView(R.id.tv_ad_num)
    TextView tvAdNum;

    /**
     * Optional; when null, confirming with uses left still closes the dialog but reports nothing.
     */
    private OnOperateClickListener onOperateClickListener;
    /**
     * Kept so show can pass the activity to the banner loader.
     */
    private BaseActivity baseActivity;

    public BoxDialog(BaseActivity baseActivity) {
        super(baseActivity, R.style.normal_dialog_transparent);
        this.baseActivity = baseActivity;
        setContentView(R.layout.dialog_box);
        Window window = getWindow();
        if (window != null) {
            // Height is the screen minus the status bar, so the bottom-gravity window fills
            // everything below the status bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(baseActivity) - ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the width change below, since flContent is null until then.
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams != null) {
            // Content is about 82.7% of screen width; on a 1080-pixel screen 1080 × 0.826667 =
            // 892.8, truncated by the cast to 892.
            layoutParams.width = ((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.826667f));
            flContent.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void dismiss() {
        // Frees the banner that show loaded before the dialog itself goes away.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    public void show(long coin, int adNum) {
        // super.show runs first because on the first call it triggers onCreate, which binds tvCoin
        // and tvAdNum; setting text before that would hit null fields.
        super.show();
        tvCoin.setText(String.format("+%s", CommonUtil.getCoinText(coin)));
        // The tag holds the raw coin as a Long, which the confirm click unboxes and passes to the
        // listener.
        tvCoin.setTag(coin);

        // Kept as an Integer tag so the confirm click can check whether any uses remain.
        tvAdNum.setTag(adNum);
        String text = String.format("每日凌晨重置广告次数（剩余%s次）", adNum);
        SpannableString ss = new SpannableString(text);
        // Both spans start at index 10, the first character after the ten-character fixed prefix,
        // so only the bracketed remaining-count part is coloured and bolded, whatever its digit
        // count.
        ss.setSpan(new ForegroundColorSpan(0xFFF34B2D), 10, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 10, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAdNum.setText(ss);

        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
    }

    @OnClick({R.id.ll_root, R.id.img_cancel, R.id.fl_ensure})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.fl_ensure) {
            if (id != R.id.img_cancel && id != R.id.ll_root) {
                return;
            }
            dismiss();
        } else if ((tvAdNum.getTag() == null ? 0 : (int) tvAdNum.getTag()) > 0) {
            if (onOperateClickListener != null) {
                onOperateClickListener.onAdvertisingClick((Long) tvCoin.getTag());
            }
            dismiss();
        } else {
            ToastUtils.toast(getContext(), "今日剩余广告次数不足");
        }
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }

    public interface OnOperateClickListener {
        void onAdvertisingClick(long coin);
    }
}
