/*
 * Bottom dialog that reports coins earned while offline and offers either to collect them or to
 * take the ad option, with a banner ad loaded inside it. The constructor sizes the window;
 * onCreate, which runs during the first show, binds views, narrows flContent and colors the
 * explanation text. show(offlineIncome, lastAdSendCount) loads the banner, fills the coin and
 * remaining-ad texts, and stores the count as tvAdNum's tag. onViewClicked reads that tag back to
 * decide whether the ad option is allowed. dismiss() releases the banner before closing.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class OfflineCoinDialog extends Dialog {
    @BindView(R.id.tv_coin)
    NumberTextView tvCoin;
    @BindView(R.id.tv_ad_num)
    TextView tvAdNum;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;

    private OnOperateClickListener onOperateClickListener;
    /**
     * Kept so that show() can load the banner ad into this dialog.
     */
    private BaseActivity baseActivity;

    public OfflineCoinDialog(@NonNull BaseActivity baseActivity) {
        super(baseActivity, R.style.normal_dialog_transparent);
        this.baseActivity = baseActivity;
        setContentView(R.layout.dialog_offline_coin);

        Window window = getWindow();
        if (window != null) {
            // The height is the screen height minus the status bar: for example, a 1920 px screen
            // with a 72 px status bar gives 1848 px.
            window.setLayout(MATCH_PARENT, ScreenUtil.getScreenHeight(baseActivity) - ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams != null) {
            // flContent gets about 74.7% of the display width, truncated to an int: 1080 px gives
            // 806.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.746667F);
            flContent.setLayoutParams(layoutParams);
        }

        SpannableString spannableString = new SpannableString("奖励说明：离线收益的最大值是5小时，即离线超过5小时后不再增加收益");
        // The first five characters keep the view's own color; from index 5 to the end, the text
        // is gray.
        spannableString.setSpan(new ForegroundColorSpan(0xFF999999), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvExplain.setText(spannableString);
    }

    public void show(long offlineIncome, int lastAdSendCount) {
        // Calling super.show() first runs onCreate on the first show, so pflAdvertising, tvCoin
        // and tvAdNum are bound before they are used.
        super.show();
        //加载广告
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
        tvCoin.setText(String.format("+%s", CommonUtil.getCoinText(offlineIncome)));
        tvAdNum.setText(String.format("每日凌晨重置广告次数（剩余%s次）", lastAdSendCount));
        // The tag carries the count to onViewClicked; it is boxed to Integer here and unboxed
        // there.
        tvAdNum.setTag(lastAdSendCount);
    }

    @Override
    public void dismiss() {
        //释放广告
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    @OnClick({R.id.ll_root, R.id.fl_ensure, R.id.img_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.fl_ensure:
                // With no tag, because show(long, int) was never called, the count falls back to
                // 0; at 0 or below, the dialog stays open and only shows a toast.
                int lastAdSendCount = tvAdNum.getTag() != null ? (int) tvAdNum.getTag() : 0;
                if (lastAdSendCount > 0) {
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onAdvertisingClick();
                    }
                    dismiss();
                } else {
                    ToastUtils.toast(getContext(), "今日剩余广告次数不足");
                }
                break;
            // Tapping the root area and tapping the close icon both count as collecting, through
            // onGetClick.
            case R.id.ll_root:
            case R.id.img_cancel:
                if (onOperateClickListener != null) {
                    onOperateClickListener.onGetClick();
                }
                dismiss();
                break;
        }
    }

    public interface OnOperateClickListener {
        void onGetClick();

        void onAdvertisingClick();
    }

    public void setOnOperateClickListener(OnOperateClickListener onOperateClickListener) {
        this.onOperateClickListener = onOperateClickListener;
    }
}
