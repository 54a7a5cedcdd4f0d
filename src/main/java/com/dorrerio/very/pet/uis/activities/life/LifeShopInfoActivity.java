/*
 * Displays the shop name, opening-time text and introduction that the shop details screen passes
 * as the value_1, value_2 and value_3 extras.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class LifeShopInfoActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Replaces the fixed title with the shop name from value_1.
        tvTitle.setText(getIntent().getStringExtra("value_1"));
        tvDuration.setText(getIntent().getStringExtra("value_2"));
        // An empty or missing intro shows "无" instead.
        tvIntro.setText(CommonUtil.getNotEmptyStr(getIntent().getStringExtra("value_3"), "无"));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_life_shop_info;
    }

    @Override
    protected String getTitleText() {
        return "店铺信息";
    }
}
