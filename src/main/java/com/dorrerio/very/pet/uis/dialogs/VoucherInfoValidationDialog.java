/*
 * Shows a voucher's details before it is verified, with cancel and confirm buttons and a banner
 * ad. The `VerifyInfoEntity` and callback come in through the constructor. `onCreate` binds the
 * views and fills the text at once, so a plain `show()` is enough. `show` loads the banner after
 * `super.show()`, once the ad frame is bound, and `dismiss` releases it. Confirm passes the
 * entity's code to `OnCodeListener` and closes only when the code is non-empty. Otherwise it shows
 * an error toast and the dialog stays open.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.dorrerio.very.pet.entities.VerifyInfoEntity;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

public class VoucherInfoValidationDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Must be non-null and hold a non-null `getVoucher()`. Both are dereferenced in `onCreate` and
     * on confirm.
     */
    private VerifyInfoEntity mBean;
    /**
     * May be null. Confirm then just dismisses without reporting the code.
     */
    private OnCodeListener mOnCodeListener;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    private BaseActivity baseActivity;

    public VoucherInfoValidationDialog(@NonNull BaseActivity context, VerifyInfoEntity bean, OnCodeListener onCodeListener) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        mBean = bean;
        mOnCodeListener = onCodeListener;
        setContentView(R.layout.dialog_voucher_info_validation);
        Window window = getWindow();
        if (window != null) {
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
            // A narrower frame than the info dialog's, e.g. 1080 × 0.720 = 777.6, truncated to
            // 777.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.720f);
            flContent.setLayoutParams(layoutParams);
        }
        // Every field comes from `mBean.getVoucher()`. The code itself is only read on confirm.
        tvTitle.setText(CommonUtil.getNotNullStr(mBean.getVoucher().getName()));
        tvNum.setText(String.format("%s", CommonUtil.getLevelValueText(mBean.getVoucher().getValue())));
        tvPrice.setText(String.format("价值：%s", CommonUtil.getTwoMoney(mBean.getVoucher().getPrice())));
        tvTime.setText(String.format("有效期：%s 至 %s", TimeUtil.getYmdHmTimeDot(mBean.getVoucher().getIndateStart()), TimeUtil.getYmdHmTimeDot(mBean.getVoucher().getIndateEnd())));
    }

    @Override
    public void show() {
        // `super.show()` runs `onCreate` on the first show, so `pflAdvertising` is bound before
        // the banner load uses it.
        super.show();
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);

    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ensure:
                // `isEmpty` is true for both null and "". Neither reaches the listener.
                if (TextUtils.isEmpty(mBean.getCode())) {
                    ToastShowUtils.getToast().layoutToast(getContext(), "券码信息错误！");
                } else {

                    if (mOnCodeListener != null) {
                        // The listener is called before `dismiss`, while the dialog is still
                        // showing.
                        mOnCodeListener.onCode(mBean.getCode());
                    }
                    dismiss();
                }

                break;
        }
    }

    @Override
    public void dismiss() {
        // Runs for cancel and for a successful confirm alike, so the banner is released on both
        // exits.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    /**
     * `onCode` only ever receives a non-empty code.
     */
    public interface OnCodeListener {
        void onCode(String code);
    }
}
