/*
 * Drives a form that either creates a voucher or shows and resubmits an existing one, chosen by
 * the id in extra value_1 (-1 means new). loadData fetches either the voucher with its coin rate,
 * or just the rate and the default rule text. UpdateUI fills the form and locks it unless the
 * voucher was rejected, and the header button validates the fields before submit posts them.
 * decimal runs on every price edit: it shows price times rate as a whole coin count and keeps the
 * price to one dot and two decimals. rate, indateStart and indateEnd are shared state, set by
 * loading or the date dialog and read by validation and submit.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.VocherDetailsEntity;
import com.dorrerio.very.pet.entities.VocherEntity;
import com.dorrerio.very.pet.entities.VoucherRateEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.dialogs.ValidityTimeDialog;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家-代金券相关信息
 */

public class VouchersInfoActivity extends BaseStateLoadingActivity {
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_sorting)
    TextView etSorting;
    @BindView(R.id.et_validity_time)
    TextView etValidityTime;
    @BindView(R.id.et_introduce)
    EditText etIntroduce;
    @BindView(R.id.tv_text_length)
    TextView tvTextLength;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    /**
     * -1 means a new voucher. The add and edit branches in initViews, loadData, onViewClicked and
     * submit all test this value.
     */
    private long vouchersId = -1;
    private VocherDetailsEntity vocherDetailsEntitys;
    /**
     * Coins per unit of price. It stays 0 until a load succeeds, and decimal shows the placeholder
     * text while it is 0.
     */
    private double rate;
    private ValidityTimeDialog validityTimeDialog;
    /**
     * Timestamps from the loaded voucher or the date dialog. 0 means no period has been chosen,
     * and validation rejects that.
     */
    private long indateStart, indateEnd;

    @Override
    protected String getTitleText() {
        vouchersId = getIntent().getLongExtra("value_1", -1);
        return vouchersId == -1 ? "新增代金劵" : "代金券详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setTextColor(0xFF009742);
        preVRight.setText(vouchersId == -1 ? "提交" : "保存");
        // The button stays hidden until loadData succeeds, so the form cannot be submitted before
        // the rate and any existing voucher arrive.
        preVRight.setVisibility(View.GONE);
        etIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 200, e.g. 37 characters gives 37/200.
                tvTextLength.setText(String.format("%s/200", editable.length()));
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                decimal(s);
            }
        });
        BannerAdUtils.getInstance().loadBannerAdvertising(this,null, pflAdvertising);
    }


    private void UpdateUI() {
        etName.setText(CommonUtil.getNotNullStr(vocherDetailsEntitys.getName()));
        // Setting the price fires the price watcher, so decimal recomputes the coin count with the
        // rate the caller has already stored.
        etPrice.setText(CommonUtil.getTwoMoney(vocherDetailsEntitys.getPrice()));
        indateStart = vocherDetailsEntitys.getIndateStart();
        indateEnd = vocherDetailsEntitys.getIndateEnd();
        etValidityTime.setText(String.format("%s 至 %s", TimeUtil.getYmdTime(indateStart), TimeUtil.getYmdTime(indateEnd)));
        etNumber.setText(String.format("%s", vocherDetailsEntitys.getLimitNum()));
        etIntroduce.setText(CommonUtil.getNotNullStr(vocherDetailsEntitys.getRule()));
        // Only a rejected voucher stays editable with the button shown. Any other state locks the
        // fields and replaces the computed coin count with the server's value.
        if (TextUtils.equals(Constants.VouchersState.REJECT.name(), vocherDetailsEntitys.getState())) {
            preVRight.setVisibility(View.VISIBLE);
        } else {
            preVRight.setVisibility(View.GONE);
            disableEditing();
            etSorting.setText(String.format("%s", vocherDetailsEntitys.getValue()));
        }
    }

    @Override
    protected void loadData() {
        if (vouchersId != -1) {
            NetService.getInstance().vocherEntity(vouchersId)
                    .compose(this.bindLifeCycle())
                    .subscribe(new CustomApiCallback<VocherEntity>() {
                        @Override
                        protected void onResultNext(VocherEntity vocherEntity) {
                            vocherDetailsEntitys = vocherEntity.getVocherDetailsEntity();
                            // rate must be stored before UpdateUI runs, because filling the price
                            // field computes coins from it.
                            rate = vocherEntity.getVoucherRateEntity().getRate();
                            UpdateUI();
                            loadingComplete(0);
                        }

                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            preVRight.setVisibility(View.GONE);
                            // On failure, loadingComplete gets 3 instead of 0 and the button stays
                            // hidden.
                            loadingComplete(3);
                        }
                    });
        } else {
            NetService.getInstance().voucherRate()
                    .compose(this.bindLifeCycle())
                    .subscribe(new CustomApiCallback<VoucherRateEntity>() {
                        @Override
                        protected void onResultNext(VoucherRateEntity rateEntity) {
                            preVRight.setVisibility(View.VISIBLE);
                            rate = rateEntity.getRate();
                            // A new voucher starts with the server's default rule text in the
                            // introduction field.
                            etIntroduce.setText(CommonUtil.getNotNullStr(rateEntity.getIntroduce()));
                            loadingComplete(0);
                        }

                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            preVRight.setVisibility(View.GONE);
                            loadingComplete(3);
                        }
                    });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vouchers_info;
    }

    @OnClick({R.id.pre_v_right, R.id.et_validity_time})
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.et_validity_time:
                showTimeDialog();
                break;
            case R.id.pre_v_right:
                // An existing voucher that is still in use cannot be resubmitted. This check runs
                // before any field validation.
                if (vouchersId != -1 && vocherDetailsEntitys.isUsing()) {
                    showToast("代金券未停用，无法修改信息");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etName)) {
                    showToast("请输入代金券名称");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etPrice)) {
                    showToast("请输入代金券价格");
                    return;
                }
                // Only loading or the dialog sets the date range, so 0 here means neither has
                // happened.
                if (indateStart == 0 || indateEnd == 0) {
                    showToast("请选择代金券有效期");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etIntroduce)) {
                    showToast("请输入使用规则");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etNumber)) {
                    showToast("请输入购买次数限制");
                    return;
                }
                submit();
                break;
        }
    }


    /**
     * 提交
     */
    private void submit() {
        showProgressDialog(getString(R.string.wait));
        Map<String, Object> map = new HashMap<>();
        // Only an edit sends voucherId, so the same call covers both creating and updating.
        if (vouchersId != -1) {
            map.put("voucherId", vouchersId);
        }
        map.put("name", CommonUtil.getEditText(etName));
        // Sent in hundredths through BigDecimal, so no binary float error: "12.5" becomes 1250 and
        // "0.29" becomes 29. Parsing relies on decimal() having turned a leading "." into "0.".
        map.put("value", new BigDecimal(CommonUtil.getEditText(etPrice)).multiply(new BigDecimal(100)).longValue());
        map.put("indateStart", indateStart);
        map.put("indateEnd", indateEnd);
        // limitNum is sent as the raw text rather than a parsed number.
        map.put("limitNum", CommonUtil.getEditText(etNumber));
        map.put("rule", CommonUtil.getEditText(etIntroduce));
        NetService.getInstance().voucher(map)
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultNext(JsonElement jsonElement) {
                        hideProgress();
                        Bundle bundle = new Bundle();
                        // These titles match the two voucher cases in SuccessfulTipActivity, which
                        // chooses its texts from them.
                        bundle.putString("value_1", vouchersId == -1 ? "新增代金券" : "修改代金券");
                        startActivity(SuccessfulTipActivity.class, bundle);
                        // Reports RESULT_OK to the activity that started this one for a result,
                        // then closes this screen.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }
                });
    }

    /**
     * 时间选择
     */
    private void showTimeDialog() {
        // The dialog is built once and reused, so later opens show the same instance and listener.
        if (validityTimeDialog == null) {
            validityTimeDialog = new ValidityTimeDialog(this, new ValidityTimeDialog.onTimeListener() {
                @Override
                public void time(long startTime, long endTime) {
                    // Both bounds are stored for validation and submit, and the field shows them
                    // formatted with TimeUtil.getYmdTime.
                    indateStart = startTime;
                    indateEnd = endTime;
                    etValidityTime.setText(String.format("%s 至 %s", TimeUtil.getYmdTime(indateStart), TimeUtil.getYmdTime(indateEnd)));
                }
            });
        }
        validityTimeDialog.show();
    }

    /**
     * 不可编辑
     */
    private void disableEditing() {
        etName.setEnabled(false);
        etNumber.setEnabled(false);
        etPrice.setEnabled(false);
        // Disabling etValidityTime also stops its clicks from reaching onViewClicked, so the date
        // dialog cannot reopen.
        etValidityTime.setEnabled(false);
        etIntroduce.setEnabled(false);
    }

    public void decimal(Editable s) {
        if (null == s)
            return;
        // With rate 0 or empty input, the placeholder text is shown instead of a count.
        if (rate == 0 || TextUtils.isEmpty(s)) {
            etSorting.setText("根据价格自动计算金币数量");
        } else {
            try {
                // Coins are price times rate, cut toward zero: "12.5" with rate 10 gives 125, and
                // "0.29" with rate 3 gives 0.87, shown as 0.
                double sumValue = Double.parseDouble(s.toString()) * rate;
                long value = (long) sumValue;
                etSorting.setText(String.format("%s", value));
            } catch (NumberFormatException e) {
                // input such as a lone "." is not a number yet
                etSorting.setText("根据价格自动计算金币数量");
            }
        }
        // Edits to s inside afterTextChanged fire the watcher again, so decimal reruns on the
        // corrected text. A leading dot gains a zero, e.g. ".5" becomes "0.5".
        if (s.toString().startsWith(".")) {
            s.insert(0, "0");
        }
        // When a second dot appears, the last character is dropped, e.g. "1.2." becomes "1.2".
        if (s.toString().contains(".") && s.toString().lastIndexOf(".") != s.toString().indexOf(".")) {
            s = s.delete(s.toString().length() - 1, s.toString().length());
        }
        int posDot = s.toString().indexOf(".");
        // No dot (-1) means there is no decimal part to limit.
        if (posDot <= 0) return;
        // More than two decimals deletes the third one. For "1.234" the dot is at 1 with 3 digits
        // after it, so index 4 goes and "1.23" remains.
        if (s.toString().length() - posDot - 1 > 2) {
            s.delete(posDot + 3, posDot + 4);
        }
    }

    @Override
    protected void onDestroy() {
        // The banner ad loaded in initViews is released before the base class tears down.
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.onDestroy();
    }
}
