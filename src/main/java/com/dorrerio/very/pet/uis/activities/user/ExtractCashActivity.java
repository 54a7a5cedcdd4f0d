/*
 * Lets the user withdraw points as money to a bound Alipay account. The income figures arrive as a
 * parcelable in the intent and are unpacked in getTitleText. initViews turns them into the
 * prefilled maximum, the limit text and the numbered instructions. onResume rereads the stored
 * user so the binding state is current. onViewClicked checks the binding, the input, the minimum
 * and the balance, then exchange sends the amount multiplied by 100 and closes with RESULT_OK on
 * success.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.IncomeInfoEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class ExtractCashActivity extends BaseSwipeBackActivity {
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.tv_all_nul)
    TextView tvAllNul;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;

    /**
     * Compared against editSum * 100 and shown through getTwoMoney, so it is on the same scale as
     * the value sent to the server.
     */
    private int minWithdraw;
    private int maxWithdrawNum;
    /**
     * The largest whole amount that can be withdrawn, set in initViews as scoreBalance / moneyRate
     * and used as the upper bound when the user clicks.
     */
    private long score;
    private long scoreBalance;
    private long editSum;
    private int moneyRate;
    private IncomeInfoEntity infos;
    /**
     * Refreshed in every onResume, so the bind check in onViewClicked sees an account that was
     * bound on BindAliPayctivity.
     */
    private UserEntity userInfo;

    @Override
    protected String getTitleText() {
        // All withdrawal limits come from this extra, and its getters are called right away, so
        // the extra must be present.
        infos = getIntent().getParcelableExtra("value_1");
        scoreBalance = infos.getScore();
        minWithdraw = infos.getMinWithdraw();
        maxWithdrawNum = infos.getMaxWithdrawNum();
        moneyRate = infos.getMoneyRate();
        return "提现";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading the stored user on each resume picks up a binding made on the bind screen once
        // the user comes back here.
        userInfo = DataSharedPreferences.getUserBean();
        tvPayAccount.setText(TextUtils.isEmpty(userInfo.getAliAccount()) ? "未绑定" : "已绑定");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setText("记录");
        // Integer division: a balance of 1234 at a rate of 100 gives 12, and the remaining 34
        // cannot be withdrawn.
        score = scoreBalance / moneyRate;
        tvAllNul.setText(String.format("%s", CommonUtil.getLevelValueText(scoreBalance)));
        // When nothing can be withdrawn the field stays empty instead of showing 0.
        if (score != 0) {
            etSum.setText(String.format("%s", score));
        }
        tvTips.setText(String.format("每次提现金额必须大于%s元，每日提现次数上限为%s次", CommonUtil.getTwoMoney(minWithdraw),
                maxWithdrawNum));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("1.提现将在周一至周五工作日24小时内审批到账，周末不处理审批，请耐心等待。\n");
        // The fee value is shown with a percent sign appended; the platform and personal limits
        // that follow come straight from the parcel.
        stringBuilder.append("2.提现手续费为").append(infos.getWithdrawalFee() + "%").append("。\n");
        stringBuilder.append("3.提现不到账？请前往我的-我的问题里查看详细说明。\n");
        stringBuilder.append("4.当前平台每日提现额度（可提现/总额度）：").append(infos.getPlatformCanWithdraw()).append("/").append(infos.getPlatformTotalAmount()).append("。\n");
        stringBuilder.append("5.当前平台每日个人提现额度（可提现/总额度）：").append(CommonUtil.getMayTwoMoney(infos.getPersonageCanWithdraw())).append("/").append(CommonUtil.getMayTwoMoney(infos.getPersonageTotalAmount())).append("。");
        tvInstructions.setText(stringBuilder.toString());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_extract_cash;
    }

    @OnClick({R.id.tv_save, R.id.pre_v_right, R.id.tv_pay_account})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                Bundle bundle = new Bundle();
                // 1 makes the record screen list withdrawals rather than exchanges.
                bundle.putInt("value_1", 1);
                startActivity(ExchangeRecordActivity.class, bundle);
                break;
            case R.id.tv_pay_account:
                startActivity(BindAliPayctivity.class);
                break;
            case R.id.tv_save:
                // The binding is checked first, so an unbound user gets this message whatever
                // amount was typed.
                if (TextUtils.isEmpty(userInfo.getAliAccount())) {
                    ToastShowUtils.getToast().layoutToast(this, "未绑定支付宝");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etSum)) {
                    ToastShowUtils.getToast().layoutToast(this, "请输入提现金额");
                    return;
                }
                editSum = Long.parseLong(CommonUtil.getEditText(etSum));
                if (editSum < 1) {
                    ToastShowUtils.getToast().layoutToast(this, "请输入提现金额");
                    return;
                }
                // Example: with minWithdraw 1000, entering 5 gives 500, which is below the minimum
                // and is rejected; entering 10 gives 1000 and passes.
                if (minWithdraw > editSum * 100) {
                    ToastShowUtils.getToast().layoutToast(this, "小于最小提现金额");
                    return;
                }
                // score is the prefilled maximum from initViews, so typing more than the balance
                // allows is refused here.
                if (editSum > score) {
                    ToastShowUtils.getToast().layoutToast(this, "金分不足");
                    return;
                }
                // The server receives the amount multiplied by 100, so 12 is sent as "1200".
                exchange(editSum * 100);
                break;
        }

    }

    private void exchange(long num) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().withdraw(num + "")
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        ToastShowUtils.getToast().layoutToast(ExtractCashActivity.this, ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement data) {
                        // Both callbacks hide the dialog before showing their toast, so it stays
                        // up only while the request is pending.
                        hideProgress();
                        ToastShowUtils.getToast().layoutToast(ExtractCashActivity.this, "提现成功");
                        ExtractCashActivity.this.setResult(RESULT_OK);
                        ExtractCashActivity.this.finish();
                    }
                });
    }

}
