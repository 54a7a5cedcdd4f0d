/*
 * Merchant shop screen: each refresh fetches the shop record and, by its review state, forwards to
 * the entry form, shows a result page for a pending or rejected application, or stays and shows
 * the shop menu. Menu taps go through onViewClicked, which opens list screens or the entry form,
 * or starts voucher verification. A typed code runs verifyInfo, then a confirmation dialog, then
 * verifyEnsure, while a camera scan returns through onActivityResult straight into verifyEnsure.
 * The banner ad loaded in initViews is released in onDestroy.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.zxing.activity.CaptureActivity;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.ShopInfoEntity;
import com.dorrerio.very.pet.entities.VerifyInfoEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.dialogs.EnterVoucherCodeDialog;
import com.dorrerio.very.pet.uis.dialogs.TipDialog;
import com.dorrerio.very.pet.uis.dialogs.VoucherInfoValidationDialog;
import com.dorrerio.very.pet.uis.dialogs.VouchersVerifyWayDialog;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;

public class MerchantsInfoActivity extends BaseStateRefreshingActivity {
    /**
     * Returned by getTitleText(); after a refresh it holds the shop's name, or this default when
     * that name is empty.
     */
    private String titleName = "商家信息";
    /**
     * Review state from the last shopInfo response, compared against Constants.MerchantsState
     * names.
     */
    private String state;//审核状态
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;

    /**
     * Created once and reused, while the other two dialogs are rebuilt on every use.
     */
    private VouchersVerifyWayDialog vouchersVerifyWayDialog;
    private EnterVoucherCodeDialog enterVoucherCodeDialog;
    private VoucherInfoValidationDialog voucherInfoValidationDialog;

    @Override
    protected String getTitleText() {
        // Reflects the shop name only after onRefresh has stored it, which is why that path sets
        // tvTitle again.
        return titleName;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_merchants_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The ad is placed in pflAdvertising and freed in onDestroy.
        BannerAdUtils.getInstance().loadBannerAdvertising(this, null, pflAdvertising);
    }

    @Override
    public void onRefresh() {
        // The request is composed with bindLifeCycle() from the base class before subscribing.
        NetService.getInstance().shopInfo()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<ShopInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                        // A failed request ends loading with code 3; the stay-on-page success path
                        // ends with code 0.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(ShopInfoEntity data) {
                        if (data == null) {
                            // A null body is rejected by throwing, so the code below can read data
                            // without null checks.
                            throw new ResultException(9001, "返回参数异常");
                        }
                        state = data.getState();

                        titleName = TextUtils.isEmpty(data.getName()) ? "商家信息" : data.getName();
                        Bundle bundle = new Bundle();
                        // Order matters: UNCOMMITED always redirects, AUDIO and REJECT redirect
                        // only when browsing is not allowed, and everything else stays; for
                        // example REJECT with canBrowser true reaches the else branch, shows
                        // REJECT's alias in tvTips and completes with code 0.
                        if (TextUtils.equals(state, Constants.MerchantsState.UNCOMMITED.name())) {
                            startActivity(MerchantsEnterActivity.class);
                            // Each redirect finishes this activity so it is not left underneath
                            // the next screen.
                            finish();
                        } else if (TextUtils.equals(state, Constants.MerchantsState.AUDIO.name()) && !data.isCanBrowser()) {
                            bundle.putString("value_1", "入驻申请");
                            startActivity(SuccessfulTipActivity.class, bundle);
                            finish();
                        } else if (TextUtils.equals(state, Constants.MerchantsState.REJECT.name()) && !data.isCanBrowser()) {
                            bundle.putString("value_1", "申请被拒绝");
                            startActivity(SuccessfulTipActivity.class, bundle);
                            finish();
                        } else {
                            tvTitle.setText(getTitleText());
                            // Any state except PASSED shows its alias as a tip; for PASSED tvTips
                            // keeps its layout text.
                            if (!TextUtils.equals(Constants.MerchantsState.PASSED.name(), data.getState())) {
                                tvTips.setText(Constants.MerchantsState.getAlias(data.getState()));
                            }
                            // canBrowser false reaches here only for states other than UNCOMMITED,
                            // AUDIO and REJECT, and then the blocking dialog replaces
                            // loadingComplete.
                            if (!data.isCanBrowser()) {
                                showDisableTis();
                            } else {
                                loadingComplete(0);
                            }
                        }
                    }
                });
    }

    //显示不可使用提示
    private void showDisableTis() {
        // Not cancelable by back or outside touch on its own terms; both exits below close the
        // activity as well.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_disable_tip);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Any key event dismisses the dialog and finishes the activity; returning false leaves the
        // event unconsumed.
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            dialogInterface.dismiss();
            finish();
            return false;
        });
        dialog.findViewById(R.id.tv_ensure).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @OnClick({R.id.tv_store, R.id.tv_shop, R.id.tv_vouchers, R.id.tv_exchange, R.id.tv_verification})
    public void onViewClicked(View view) {
        // Built up front but filled only for tv_store.
        Bundle bundle = new Bundle();
        // The base class's fast-click check runs on top of the binding's debounce; a fast click is
        // ignored.
        if (beFastClick()) {

            return;
        }
        switch (view.getId()) {
            case R.id.tv_shop:
                startActivity(ListGoodsActivity.class);
                break;
            case R.id.tv_vouchers:
                startActivity(ListVouchersActivity.class);
                break;
            case R.id.tv_exchange:
                startActivity(ListVouchersExchangeActivity.class);
                break;
            case R.id.tv_verification:
                showvouchersVerifyWay();
                break;
            case R.id.tv_store:
                // Unlike the UNCOMMITED redirect in onRefresh, this path passes value_1 = true to
                // MerchantsEnterActivity.
                bundle.putBoolean("value_1", true);
                startActivity(MerchantsEnterActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void showvouchersVerifyWay() {
        if (vouchersVerifyWayDialog == null) {
            // type 0 chooses typed entry; any other value first requests the camera permission and
            // only then starts the scanner with request code 4001.
            vouchersVerifyWayDialog = new VouchersVerifyWayDialog(this, type -> {
                if (type == 0) {
                    showEnterCode();
                } else {
                    String[] permissions = new String[]{Manifest.permission.CAMERA};
                    checkPermission(() -> {
                        // The scan result comes back through onActivityResult.
                        startActivityForResult(CaptureActivity.class, 4001);
                    }, "扫码核销，需要以下权限", permissions);
                }
            });
        }
        vouchersVerifyWayDialog.show();
    }

    private void showEnterCode() {
        // A fresh dialog each time; the entered code is handed to verifyInfo.
        enterVoucherCodeDialog = new EnterVoucherCodeDialog(this, this::verifyInfo);
        enterVoucherCodeDialog.show();
    }

    private void verifyInfo(String code) {
        // The progress dialog is hidden in both callbacks.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().verifyInfo(code)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<VerifyInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(VerifyInfoEntity data) {
                        hideProgress();
                        // Only a WAIT voucher proceeds to confirmation; any other state offers a
                        // retry that reopens code entry.
                        if (TextUtils.equals(Constants.AuditState.WAIT.name(), data.getState())) {
                            showVoucherInfoValidation(data);
                        } else {
                            TipDialog dialog = new TipDialog<>(MerchantsInfoActivity.this);
                            dialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                                @Override
                                public void onEnsureClick(String data) {
                                    showEnterCode();
                                }

                                @Override
                                public void onCancelClick(String data) {

                                }
                            });
                            dialog.show("该代金券已使用或已过期！", "重试", "取消", null);
                        }
                    }
                });
    }

    //核对信息
    private void showVoucherInfoValidation(VerifyInfoEntity data) {
        // The dialog's callback string is passed to verifyEnsure.
        voucherInfoValidationDialog = new VoucherInfoValidationDialog(this, data, this::verifyEnsure);
        voucherInfoValidationDialog.show();
    }

    private void verifyEnsure(String code) {
        showProgressDialog(getString(R.string.wait));
        // Any successful response, whatever its body, opens the success page with this activity
        // left open underneath.
        NetService.getInstance().verifyEnsure(code)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        hideProgress();
                        Bundle bundle = new Bundle();
                        bundle.putString("value_1", "核销代金券");
                        startActivity(SuccessfulTipActivity.class, bundle);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanned codes skip verifyInfo and the confirmation dialog that typed codes go through,
        // and an empty scan result is ignored.
        if (data != null && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            if (!TextUtils.isEmpty(scanResult)) {
                verifyEnsure(scanResult);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the base class's teardown runs.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }
}
