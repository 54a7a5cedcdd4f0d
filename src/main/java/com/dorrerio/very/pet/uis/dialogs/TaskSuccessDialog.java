/*
 * Shows a bottom-anchored, transparent dialog that reports a coin reward, captioned by reward
 * type, with a banner ad for the listed types. The constructor sets the content and window size,
 * onCreate binds the views and narrows the content frame, and show(type, coin, hasDouble) fills
 * them in. show must be used to open it, because the views exist only once the base show has run
 * onCreate. The ad container is filled through BannerAdUtils on show and released in dismiss, and
 * every click target in the layout just closes the dialog.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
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
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class TaskSuccessDialog extends Dialog {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_coin)
    NumberTextView tvCoin;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    private BaseActivity baseActivity;

    /**
     * The activity is kept so show can hand it to the banner loader along with this dialog and the
     * ad container.
     */
    public TaskSuccessDialog(@NonNull BaseActivity context) {
        super(context, R.style.normal_dialog_transparent);
        baseActivity = context;
        setContentView(R.layout.dialog_task_success);
        getContext().getResources().getDisplayMetrics();
        Window w = getWindow();
        // Without a window the size and gravity steps are skipped and the dialog keeps its theme
        // defaults.
        if (w == null) return;
        // Height is the screen height minus the status bar, e.g. 1920 − 72 = 1848 px, so with
        // bottom gravity the dialog covers everything below the status bar.
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight());
        w.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, not in the constructor, so the bound fields stay null until the
        // first show.
        ButterKnife.bind(this);

        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams == null)
            return;
        // Content width is a fixed fraction of the display width, e.g. 1080 × 0.826667 = 892.8,
        // truncated by the cast to 892 px.
        layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.826667f);
        flContent.setLayoutParams(layoutParams);

    }

    public void show(Constants.TaskSuccessDialogType type, long coin, boolean hasDouble) {
        // Base show comes first: on the first call it runs onCreate, which binds pflAdvertising,
        // tvCoin and tvInfo used below.
        super.show();
        if (needAdvertising(type)) {
            pflAdvertising.setVisibility(View.VISIBLE);
            BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
        } else {
            pflAdvertising.setVisibility(View.GONE);
        }
        String coinText = String.format("+%s", CommonUtil.getCoinText(coin));
        if (hasDouble) {
            SpannableString spannableString = new SpannableString(String.format("%s ×2", coinText));
            // Both spans cover only the appended " ×2" tail: if the coin text is "+100" (length
            // 4), the full string "+100 ×2" has length 7, so indexes 4 to 7 get the color and the
            // 24 dp size while the amount stays unstyled.
            spannableString.setSpan(new ForegroundColorSpan(0xFFFA6400), coinText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), coinText.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCoin.setText(spannableString);
        } else {
            tvCoin.setText(coinText);
        }
        // Types without a case leave tvInfo showing whatever text it already had.
        switch (type) {
            case BROWSER_ALL:
                tvInfo.setText("完成浏览商家任务");
                break;
            case BROWSER_ONCE:
                tvInfo.setText("浏览商家");
                break;
            case ADVERTISING_ALL:
                tvInfo.setText("完成观看视频任务");
                break;
            case OFFLINE_GET:
                tvInfo.setText("领取离线收益");
                break;
            case OFFLINE_ADVERTISING:
                tvInfo.setText("离线收益翻倍");
                break;
            case BOX_OPEN:
                tvInfo.setText("打开宝箱");
                break;
            case SIGN_DOUBLE:
                tvInfo.setText("翻倍成功");
                break;
        }


    }

    /**
     * True for the seven listed types and false for any other; type must be non-null, since
     * switching on a null enum throws NullPointerException.
     */
    private boolean needAdvertising(Constants.TaskSuccessDialogType type) {
        switch (type) {
            case BROWSER_ALL:
            case BROWSER_ONCE:
            case ADVERTISING_ALL:
            case OFFLINE_GET:
            case OFFLINE_ADVERTISING:
            case BOX_OPEN:
            case SIGN_DOUBLE:
                return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // The banner is released before the base dismiss, so every close path, including the click
        // handler, frees the ad container.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    /**
     * The root layout, ensure button and cancel icon share this handler, so a tap on any of them
     * closes the dialog.
     */
    @OnClick({R.id.ll_root, R.id.tv_ensure, R.id.img_cancel})
    public void onViewClicked(View view) {
        dismiss();
    }
}
