/*
 * Shows the outcome of a voucher conversion using the extras the conversion screen put in: the
 * voucher name, the server result and whether the ad price was used. If the result meets certain
 * conditions, a task-success dialog is opened, and if the ad price was used, another reward ad is
 * started right away. The title-bar right button simply goes back.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.VoucherConversionResultEntity;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.RewardAdUtils;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * 代金券兑换成功
 */
public class VoucherConversionSuccessActivity extends BaseSwipeBackActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Copied from extra "value_3" in getTitleText; initViews reads it afterwards.
     */
    private boolean adView;

    @Override
    protected String getTitleText() {
        adView = getIntent().getBooleanExtra("value_3", false);
        return "支付结果";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_voucher_conversion_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvName.setText(CommonUtil.getNotNullStr(getIntent().getStringExtra("value_1")));
        VoucherConversionResultEntity resultEntity = getIntent().getParcelableExtra("value_2");
        // The dialog opens only when the result is non-null, reports an ad view, has an ad count
        // below 1 and carries a positive task coin amount; that amount is passed to the dialog.
        if (resultEntity !=null && resultEntity.isAdView() && resultEntity.getAdNum() < 1 && resultEntity.getTaskCoin() > 0) {
            JumpUtils.getInstance().openTaskSuccessDialog(this, Constants.TaskSuccessDialogType.ADVERTISING_ALL,
                    resultEntity.getTaskCoin(), false);
        }
        // Uses the same request code as the conversion screen but a different ad type.
        if (adView) {
            RewardAdUtils.getInstance().openRewardAd(this, 5001, Constants.AdType.VOUCHER_SUCCESS);
        }
    }

    /**
     * The title-bar right button behaves like the Back key.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        onBackPressed();
    }
}
