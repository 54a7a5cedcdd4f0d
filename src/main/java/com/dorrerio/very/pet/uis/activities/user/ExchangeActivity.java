/*
 * Lets the user convert coins into points at a rate passed in the launching intent, then saves the
 * reduced coin balance to the stored user and closes with RESULT_OK. The rate is read in
 * getTitleText and the coin balance in initViews. Both feed the prefilled maximum and the checks
 * in onViewClicked, which run before exchange sends the request.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.ToastShowUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class ExchangeActivity extends BaseSwipeBackActivity {
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    @BindView(R.id.tv_all_nul)
    TextView tvAllNul;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Coin balance of the stored user, taken at screen setup; both the exchange limit and the
     * balance after an exchange are computed from it.
     */
    private long coinNum;
    /**
     * The points amount validated at click time, kept in a field so the success callback can
     * deduct scoreRate * editSum coins.
     */
    private long editSum;
    private int scoreRate;

    @Override
    protected String getTitleText() {
        // Read here so initViews and the click handler can use it; both divide by it, so the
        // intent must carry a nonzero value.
        scoreRate = getIntent().getIntExtra("value_1", 0);
        return "兑换";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        coinNum = DataSharedPreferences.getUserBean().getCoin();
        preVRight.setText("记录");
        tvAllNul.setText(String.format("%s", CommonUtil.getLevelValueText(coinNum)));
        tvExchange.setText(String.format("汇率：%s金币=1金分", scoreRate));
        // Integer division drops the remainder: 250 coins at a rate of 100 give 2 points, and the
        // other 50 coins cannot be exchanged.
        long canNul = coinNum / scoreRate;
        etSum.setText(String.format("%s", canNul));
        tvTips.setText(String.format("当前最多可兑换%s金分", canNul));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange;
    }

    @OnClick({R.id.tv_save, R.id.pre_v_right})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.pre_v_right:
                startActivity(ExchangeRecordActivity.class);
                break;
            case R.id.tv_save:
                if (CommonUtil.editTextIsEmpty(etSum)) {
                    ToastShowUtils.getToast().layoutToast(this, "请输入金分数");
                    return;
                }
                // Input that is present but below 1 gets the same prompt as empty input.
                editSum = Long.parseLong(CommonUtil.getEditText(etSum));
                if (editSum < 1) {
                    ToastShowUtils.getToast().layoutToast(this, "请输入金分数");
                    return;
                }
                // The same limit as the prefilled maximum, recomputed from coinNum so that a typed
                // value above it is refused.
                if (editSum > coinNum / scoreRate) {
                    ToastShowUtils.getToast().layoutToast(this, "金币不足");
                    return;
                }
                // The request carries the field's text as typed, the same text the checks above
                // parsed into editSum.
                exchange(CommonUtil.getEditText(etSum));
                break;
        }

    }

    private void exchange(String sum) {
        // Both callbacks hide the dialog, so it stays up only while the request is pending.
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().conversionScore(sum)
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
                        ToastShowUtils.getToast().layoutToast(ExchangeActivity.this, "兑换成功");
                        UserEntity userEntity = DataSharedPreferences.getUserBean();
                        // Example: coinNum 250, rate 100 and editSum 2 leave 250 - 200 = 50 coins
                        // in the saved user, computed locally without refetching the account.
                        userEntity.setCoin(coinNum - scoreRate * editSum);
                        DataSharedPreferences.saveUserBean(userEntity);
                        ExchangeActivity.this.setResult(RESULT_OK);
                        ExchangeActivity.this.finish();
                    }
                });
    }
}
