/*
 * Adapter for a list of sign-in entries. Each row shows the coin reward after a "×" prefix and one
 * of two fixed labels chosen by isSigned. The coin text and row container are marked selected when
 * the entry is signed. Rows are inflated here and bound through the inner holder, whose views
 * ButterKnife fills in from the row layout.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.SignTaskInfoEntity;
import com.dorrerio.very.pet.utils.CommonUtil;

public class TaskSignListAdapter extends BaseAdapterWithHF<SignTaskInfoEntity.SignListBean> {

    public TaskSignListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Shows one row fewer than the data list holds, so the last entry is never displayed. For
        // example, 7 entries give 6 rows. Math.max keeps an empty list at 0 rather than -1.
        return Math.max(0, datas.size() - 1);
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @NonNull
    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.activity_task_sign_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SignTaskInfoEntity.SignListBean signListBean = getItemData(position);
        viewHolder.tvCoin.setText(String.format("×%s", CommonUtil.getCoinText(signListBean.getCoin())));
        viewHolder.tvSign.setText(signListBean.isSigned() ? "已签到" : "未签到");
        // The selected state lets any state-list color or drawable on these two views follow
        // isSigned.
        viewHolder.tvCoin.setSelected(signListBean.isSigned());
        viewHolder.llContent.setSelected(signListBean.isSigned());
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
