/*
 * Shows one voucher's details. The id arrives as the "value_1" extra, and onRefresh fetches a
 * CertificateDetailsEntity for it. updateUI then fills the text rows and draws the voucher code as
 * a QR bitmap. A banner ad is loaded into pflAdvertising in initViews and released in onDestroy,
 * and the merchant row opens the shop page once details have loaded.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.CertificateDetailsEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.ViewBitmapUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.TimeUtil;

/**
 * 代金券详情
 */

public class VouchersDetailsActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_merchants)
    TextView tvMerchants;
    @BindView(R.id.tv_ordersn)
    TextView tvOrdersn;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_use_rules)
    TextView tvUseRules;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Set as a side effect of getTitleText, so that must run before the first onRefresh; it is 0
     * when the extra is missing.
     */
    private long certificateId;
    /**
     * Null until the first successful load; onViewClicked checks it before reading the shop.
     */
    private CertificateDetailsEntity certificateDetailsEntity;

    @Override
    protected String getTitleText() {
        certificateId = getIntent().getLongExtra("value_1", 0);
        return "代金券详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        BannerAdUtils.getInstance().loadBannerAdvertising(this, null, pflAdvertising);
        // Pull-to-refresh is enabled only while the content is at the top (scrollY <= 0). A
        // downward drag inside scrolled content therefore scrolls back instead of reloading.
        nsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            mLayoutRefresh.setEnabled(scrollY <= 0);
        });
    }

    /**
     * On error this shows the message and calls loadingComplete(3). A null body becomes a
     * ResultException with code 9001; otherwise the result is kept and drawn, and
     * loadingComplete(0) is called.
     */
    @Override
    public void onRefresh() {
        NetService.getInstance().certificateDetails(certificateId).compose(bindLifeCycle()).subscribe(new CustomApiCallback<CertificateDetailsEntity>() {
            @Override
            protected void onResultError(ApiException te) {
                showToast(te.getDisplayMessage());
                loadingComplete(3);
            }

            @Override
            protected void onResultNext(CertificateDetailsEntity baseResult) {
                if (baseResult == null) {
                    throw new ResultException(9001, "返回参数异常");
                }
                certificateDetailsEntity = baseResult;
                updateUI(certificateDetailsEntity);
                loadingComplete(0);
            }
        });
    }

    private void updateUI(CertificateDetailsEntity baseResult) {
        // The title is filled but then hidden; the voucher name reaches the screen through tvValue
        // instead.
        tvTitle.setText(CommonUtil.getNotNullStr(baseResult.getVoucher().getName()));
        tvTitle.setVisibility(View.GONE);
        tvTime.setText(String.format("有效期：%s 至 %s", TimeUtil.getYmdHmTimeDot(baseResult.getVoucher().getIndateStart()),
                TimeUtil.getYmdHmTimeDot(baseResult.getVoucher().getIndateEnd())));
        tvValue.setText(CommonUtil.getNotNullStr(baseResult.getVoucher().getName()));
        tvPrice.setText(CommonUtil.getLevelValueText(baseResult.getVoucher().getValue()));

        // The QR image encodes getCode in a square 210 dp on each side, converted to pixels, with
        // black modules. The same code is shown as text below it.
        Bitmap bitmap = ViewBitmapUtils.createQrCode(this, baseResult.getCode(),ScreenUtil.dp2px(210), ScreenUtil.dp2px(210),
                null, Color.BLACK);
        ivCode.setImageBitmap(bitmap);
        tvCodeNumber.setText(CommonUtil.getNotNullStr(baseResult.getCode()));
        tvState.setText(Constants.VouchersType.getAlias(baseResult.getState()));
        tvMerchants.setText(CommonUtil.getNotNullStr(baseResult.getShop().getName()));
        tvOrdersn.setText(String.format("订单号：%s", baseResult.getOrderSn()));
        tvCreateTime.setText(String.format("下单时间：%s", TimeUtil.getYmdHmTime(baseResult.getCreateTime())));
        tvUseRules.setText(CommonUtil.getNotNullStr(baseResult.getUseRules()));

        // Selecting and focusing the notice is posted 10 ms later, so it runs after this update
        // has returned rather than inside it.
        tvNotice.postDelayed(() -> {
            tvNotice.setSelected(true);
            tvNotice.setFocusable(true);
            tvNotice.requestFocus();
        }, 10);
    }

    @OnClick({R.id.ll_merchants})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.ll_merchants) {
            if (certificateDetailsEntity == null) {
                showToast("未获取到商家信息");
                return;
            }
            Bundle bundle = new Bundle();
            // The shop page also receives its id under "value_1".
            bundle.putLong("value_1", certificateDetailsEntity.getShop().getShopId());
            startActivity(LifeShopDetailsActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy, while pflAdvertising is still bound.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vouchers_details;
    }

}
