/*
 * Shows one life voucher's details in a transparent, bottom-anchored dialog with a banner ad slot.
 * The constructor inflates the layout and sizes the window. `show(entity)` calls `super.show()`
 * first, which runs `onCreate` on the first show; `onCreate` binds the views and narrows the
 * content frame. Only after that can `show` load the banner and fill the text. The `dismiss`
 * override releases the banner, and a tap on `ll_root` goes through it too.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.LifeVoucherEntity;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

public class VoucherInfoDialog extends Dialog {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    private BaseActivity baseActivity;

    public VoucherInfoDialog(@NonNull BaseActivity context) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        setContentView(R.layout.dialog_voucher_info);
        Window window = getWindow();
        if (window != null) {
            // The height is the screen height minus the status bar, e.g. 1920 − 72 = 1848. With
            // bottom gravity, the window fills everything below the status bar.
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
            // The cast truncates, e.g. a width of 1080 gives 1080 × 0.794667 = 858.24, so 858.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.794667f);
            flContent.setLayoutParams(layoutParams);
        }
    }

    public void show(LifeVoucherEntity entity) {
        // This must come before any field use, because the bound views stay null until `onCreate`
        // runs inside the first `show()`.
        super.show();
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
        // `entity` must be non-null; each of its getters is dereferenced below.
        tvName.setText(CommonUtil.getNotNullStr(entity.getName()));
        tvCoin.setText(CommonUtil.getCoinText(entity.getValue()));
        tvValue.setText(String.format("价值：%s", CommonUtil.getMayTwoMoney(entity.getPrice())));
        tvDuration.setText(String.format("有效期：%s 至 %s", TimeUtil.getYmdHmTimeDot(entity.getIndateStart()), TimeUtil.getYmdHmTimeDot(entity.getIndateEnd())));
        // "无" is passed as the fallback text for the rule.
        tvInfo.setText(CommonUtil.getNotEmptyStr(entity.getRule(), "无"));
    }

    @Override
    public void dismiss() {
        // The banner loaded in `show` is released here, before the window closes.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    @OnClick(R.id.ll_root)
    public void onViewClicked() {
        dismiss();
    }
}
