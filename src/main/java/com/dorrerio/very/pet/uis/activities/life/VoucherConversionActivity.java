/*
 * Screen for redeeming one voucher for coins, either at full price or, after the user completes a
 * reward ad, at the discounted price. The voucher comes in as an intent extra and fixes the
 * quantity range, the prices shown and which buttons are enabled. loadData fetches how many ads
 * the user has left and stores that count as the tag of tvVideo, which the ad button's click
 * handler checks. Both buttons end in requestConvert: tv_ensure calls it directly, and tv_video
 * calls it from onActivityResult once request 5001 comes back with RESULT_OK. A successful
 * conversion opens the success screen and closes this one.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.LifeVoucherEntity;
import com.dorrerio.very.pet.entities.PlayInfoEntity;
import com.dorrerio.very.pet.entities.TabEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.entities.VoucherConversionResultEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.operate.InviteTaskInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.TaskActivity;
import com.dorrerio.very.pet.uis.dialogs.CoinNoSufficientDialog;
import com.dorrerio.very.pet.uis.widgets.EditCountViewIntUpDown;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.RewardAdUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.ActivityUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 代金券兑换
 */
public class VoucherConversionActivity extends BaseStateLoadingActivity {

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.ec_num)
    EditCountViewIntUpDown ecNum;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;

    /**
     * Read from extra "value_1" in getTitleText. Every later method dereferences it, so it must be
     * set before initViews runs.
     */
    private LifeVoucherEntity voucher;
    /**
     * Created on the first not-enough-coins error and reused for later ones.
     */
    private CoinNoSufficientDialog coinNosufficientDialog;

    @Override
    protected String getTitleText() {
        // initViews reads voucher without a null check, so this assignment has to happen before
        // initViews.
        voucher = getIntent().getParcelableExtra("value_1");
        return "代金券";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_voucher_conversion;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvName.setText(CommonUtil.getNotNullStr(voucher.getName()));
        tvValue.setText(String.format("%s元", CommonUtil.getMayTwoMoney(voucher.getPrice())));
        ecNum.setCanEdit(false);

        // A limit of zero or less is treated as no per-account limit: the stepper runs from 1 to
        // 99, starts at 1, and both buttons are enabled. The ad button is shown only when the
        // voucher has an ad discount.
        if (voucher.getLimitNum() <= 0) {
            ecNum.setMinCount(1);
            ecNum.setMaxCount(99);
            ecNum.setCurrentCount(1);
            tvCoin.setText(CommonUtil.getCoinText(voucher.getValue()));
            tvVideo.setText(String.format("看广告仅需金币（%s）", CommonUtil.getCoinText(voucher.getDiscountValue())));
            tvEnsure.setEnabled(true);
            tvVideo.setEnabled(true);
            tvEnsure.setText("立即兑换");
            tvVideo.setVisibility(voucher.getAdDiscount() > 0 ? View.VISIBLE : View.GONE);
            tvNotice.setVisibility(View.GONE);
        } else {
            // The quantity range comes from the remaining allowance. With limit 5 and 3 converted,
            // num is 2 and count is 1, so the range is 1 to 2. With 5 converted, num is 0 and
            // count is 0, so the range is 0 to 0, both prices show "0", both buttons are disabled
            // and the label switches to the limit-reached text. If converted exceeds the limit,
            // num is negative and Math.max clamps the maximum to 0.
            int num = voucher.getLimitNum() - voucher.getConvertedNum();
            int count = num > 0 ? 1 : 0;
            ecNum.setMinCount(count);
            ecNum.setMaxCount(Math.max(num, 0));
            ecNum.setCurrentCount(count);
            tvCoin.setText(count != 0 ? CommonUtil.getCoinText(voucher.getValue()) : "0");
            tvVideo.setText(String.format("看广告仅需金币（%s）", count != 0 ? CommonUtil.getCoinText(voucher.getDiscountValue()) : "0"));
            tvEnsure.setEnabled(count != 0);
            tvVideo.setEnabled(count != 0);
            tvEnsure.setText(count != 0 ? "立即兑换" : "已达兑换上限");
            tvVideo.setVisibility((voucher.getAdDiscount() > 0 && count != 0) ? View.VISIBLE : View.GONE);
            // Shows the limit and the number already used in the marquee notice. The update is
            // posted with a 10 ms delay rather than run at once.
            tvNotice.postDelayed(() -> updateMarqueeNotice(String.format("本券每个号可兑换上限%s张，您已兑换%s张", voucher.getLimitNum(),
                    voucher.getConvertedNum())), 10);
        }

        // Both prices are recomputed as unit price times the new quantity. For example, a value of
        // 300 with quantity 3 passes 900 to getCoinText.
        ecNum.setOnNumberChange((newValue, oldValue, editType) -> {
            tvCoin.setText(CommonUtil.getCoinText(voucher.getValue() * newValue));
            tvVideo.setText(String.format("看广告仅需金币（%s）", CommonUtil.getCoinText(voucher.getDiscountValue() * newValue)));
        }, 0);

        // The banner loaded into pflAdvertising is released in onDestroy.
        BannerAdUtils.getInstance().loadBannerAdvertising(this, null, pflAdvertising);
    }

    @Override
    protected void loadData() {
        // A successful response stores the remaining ad count as an Integer tag on tvVideo and
        // reports loading state 0. An error shows the message and reports state 3.
        NetService.getInstance().playInfo()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PlayInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(PlayInfoEntity data) {
                        tvVideo.setTag(data.getAdNum());
                        loadingComplete(0);
                    }
                });
    }

    /**
     * A TextView marquee scrolls only while the view is selected or focused, so both are set along
     * with the text.
     */
    private void updateMarqueeNotice(String notice) {
        tvNotice.setSelected(true);
        tvNotice.setText(CommonUtil.getNotNullStr(notice));
        tvNotice.setFocusable(true);
        tvNotice.requestFocus();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a mobile number changed elsewhere appears when the user
        // returns. A missing user passes null to getHideMobile.
        super.onResume();
        UserEntity user = AppContent.getInstance().getSelf();
        tvMobile.setText(CommonUtil.getHideMobile(user != null ? user.getMobile() : null));
    }

    @OnClick({R.id.tv_ensure, R.id.tv_video, R.id.img_notice_close})
    public void onViewClicked(View view) {
        // Taps that beFastClick rejects are dropped, so one gesture cannot start two conversions
        // or two ads.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_notice_close:
                llNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_ensure:
                requestConvert(false);
                break;
            case R.id.tv_video:
                // The tag holds the remaining ad count from loadData. When it is positive, the
                // reward ad is opened with request code 5001, and its result arrives in
                // onActivityResult.
                if ((Integer) tvVideo.getTag() > 0) {
                    RewardAdUtils.getInstance().openRewardAd(this, 5001, Constants.AdType.VOUCHER_DISCOUNT);
                } else {
                    showToast("今日剩余广告次数不足");
                }
                break;
        }
    }

    /**
     * adView true asks the server for the ad-discounted price. The quantity is read from the
     * stepper at call time. Both buttons stay disabled while the request runs; they are re-enabled
     * only on error, because success finishes this activity.
     */
    private void requestConvert(boolean adView) {
        int num = ecNum.getCurrentCount();
        showProgressDialog(R.string.wait);
        tvEnsure.setEnabled(false);
        tvVideo.setEnabled(false);
        NetService.getInstance()
                .conversionVoucher(voucher.getVoucherId(), num, adView)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<VoucherConversionResultEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // 2001: not enough coins
                        if (ex.getCode() == 2001) {
                            showCoinTipDialog();
                        } else {
                            showToast(ex.getDisplayMessage());
                        }
                        hideProgress();
                        tvEnsure.setEnabled(true);
                        tvVideo.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(VoucherConversionResultEntity data) {
                        // Shows the coins spent, then passes the voucher name, the server result
                        // and the adView flag to the success screen under keys "value_1" to
                        // "value_3". The activity finishes so that Back does not return to a
                        // voucher that was already redeemed.
                        showSuccessToast(data.getCoin());
                        Bundle bundle = new Bundle();
                        bundle.putString("value_1", voucher.getName());
                        bundle.putParcelable("value_2", data);
                        bundle.putBoolean("value_3", adView);
                        startActivity(VoucherConversionSuccessActivity.class, bundle);
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed reward ad started with code 5001 triggers the ad-priced conversion.
        if (RESULT_OK == resultCode && 5001 == requestCode) {
            requestConvert(true);
        }
    }

    /**
     * The task and invite options open those screens and close this one. The upgrade option
     * finishes every non-main activity and posts TabEntity(0) on the default EventBus for its
     * subscribers.
     */
    private void showCoinTipDialog() {
        if (coinNosufficientDialog == null) {
            coinNosufficientDialog = new CoinNoSufficientDialog(VoucherConversionActivity.this);
            coinNosufficientDialog.setOnOperateClickListener(new CoinNoSufficientDialog.OnOperateClickListener() {
                @Override
                public void onTaskClick() {
                    startActivity(TaskActivity.class);
                    finish();
                }

                @Override
                public void inInviteClick() {
                    startActivity(InviteTaskInfoActivity.class);
                    finish();
                }

                @Override
                public void onUpgradeClick() {
                    ActivityUtil.finishAllNotMain();
                    EventBus.getDefault().post(new TabEntity(0));
                }
            });
        }
        coinNosufficientDialog.show();
    }

    /**
     * Math.abs makes the displayed amount carry exactly one minus sign whatever sign the server
     * sends: a coin value of 300 or -300 both show "-300". The toast is centred and shifted 80 dp
     * up.
     */
    public void showSuccessToast(long coin) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_voucher_conversion_success_toast, null);
        TextView txt_coin = view.findViewById(R.id.tv_coin);
        txt_coin.setText(String.format("-%s", Math.abs(coin)));
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -ScreenUtil.dp2px(80));
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy, while pflAdvertising is still bound.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }
}
