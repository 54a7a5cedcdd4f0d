/*
 * Shows a paged list of either exchange records or withdrawal records, chosen by the value_1
 * intent extra read in getTitleText. loadData fetches one page from the matching endpoint. It
 * replaces the shared item list on page 1 and appends to it on later pages, then reports the page
 * count to the base class. The adapter binds each entry's text fields into one row.
 */
package com.dorrerio.very.pet.uis.activities.user;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.ConversionRecordsEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.TimeUtil;

public class ExchangeRecordActivity extends BaseStateRefreshingLoadingActivity<ConversionRecordsEntity> {
    /**
     * 0 selects exchange records and any other value selects withdrawal records. ExchangeActivity
     * opens this screen without the extra, so it gets 0; ExtractCashActivity passes 1.
     */
    private int type;

    @Override
    protected MultiItemTypeAdapter<ConversionRecordsEntity> getAdapter() {
        return new BaseAdapter<ConversionRecordsEntity>(this, R.layout.item_coin_record_list, mItems) {
            @Override
            protected void convert(CommonHolder holder, ConversionRecordsEntity item, int position) {
                // getNotNullStr guards the description text, and both money values go through
                // getTwoMoney for display.
                holder.setText(R.id.tv_describe, CommonUtil.getNotNullStr(item.getIntro()));
                holder.setText(R.id.tv_time, TimeUtil.getYmdHmTime(item.getTime()));
                // Amounts are shown with a leading minus sign, so 5 becomes "-5".
                holder.setText(R.id.tv_num, String.format("-%s", item.getNum()));
                holder.setText(R.id.tv_money_rate, String.format("手续费%s", CommonUtil.getTwoMoney(item.getMoneyRate())));
                holder.setText(R.id.tv_withdrawal_money, String.format("到账：%s", CommonUtil.getTwoMoney(item.getWithdrawalMoney())));
            }
        };
    }

    @Override
    protected void loadData(final int index) {
        (type == 0 ? NetService.getInstance().conversionRecords(index) : NetService.getInstance().withdrawRecords(index))
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<ConversionRecordsEntity>>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<ConversionRecordsEntity> data) {
                        // Page 1 is a fresh load, so old rows are dropped before the new ones are
                        // added; later pages append to the list.
                        if (1 == index) {
                            mItems.clear();
                        }
                        mItems.addAll(data.getContent());
                        // The total page count from the response goes to the base class along with
                        // the success flag.
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    @Override
    protected String getTitleText() {
        // Set here so loadData picks the right endpoint; this must run before the first page is
        // requested.
        type = getIntent().getIntExtra("value_1", 0);
        return type == 0 ? "兑换记录" : "提现记录";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }
}
