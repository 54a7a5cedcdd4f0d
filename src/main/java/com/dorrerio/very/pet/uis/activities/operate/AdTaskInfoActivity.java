/*
 * Fetches the ad-viewing task summary on each refresh and writes its two counts, two coin amounts
 * and rule text into the bound views. Counts are shown as plain decimal strings, while coin
 * amounts go through CommonUtil.getCoinText. An empty rule is replaced by a fixed fallback text.
 * loadingComplete gets 0 after a successful fill and 3 after an error.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.AdTaskInfoEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;

public class AdTaskInfoActivity extends BaseStateRefreshingActivity {

    @BindView(R.id.tv_browser_num)
    NumberTextView tvBrowserNum;
    @BindView(R.id.tv_residue_num)
    NumberTextView tvResidueNum;
    @BindView(R.id.tv_browser_coin)
    NumberTextView tvBrowserCoin;
    @BindView(R.id.tv_residue_coin)
    NumberTextView tvResidueCoin;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    public void onRefresh() {
        NetService.getInstance().advertisingTaskInfo()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<AdTaskInfoEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // An error leaves whatever values were shown before, shows the server's
                        // display message as a toast and ends the load with 3.
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(AdTaskInfoEntity data) {
                        tvBrowserNum.setText(String.valueOf(data.getBrowserNum()));
                        tvBrowserCoin.setText(CommonUtil.getCoinText(data.getBrowserCoin()));
                        tvResidueNum.setText(String.valueOf(data.getResidueNum()));
                        tvResidueCoin.setText(CommonUtil.getCoinText(data.getResidueCoin()));
                        // When the rule string is empty, the fallback text passed here is shown
                        // instead.
                        tvRule.setText(CommonUtil.getNotEmptyStr(data.getRule(), "无"));
                        // Called only after all five views are filled, so the finished state is
                        // never reported with half-updated numbers.
                        loadingComplete(0);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ad_task_info;
    }

    @Override
    protected String getTitleText() {
        return "观看视频";
    }

}
