/*
 * Shows a confirmation screen whose title, headline and body text all depend on the string passed
 * as extra value_1. getTitleText stores that string in title, and initViews maps it to a headline
 * and a body. The confirm button closes the screen. For the rejected-application title, it first
 * opens MerchantsEnterActivity with a true flag.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * 商铺-提交成功提示
 */

public class SuccessfulTipActivity extends BaseSwipeBackActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Only getTitleText assigns this, and initViews switches on it, so getTitleText has to run
     * before initViews.
     */
    private String title;

    @Override
    protected String getTitleText() {
        title = getIntent().getStringExtra("value_1");
        return title;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // content starts as the info-change text. The product-info and shop-info cases keep that
        // text because they only set tip.
        String tip, content = "欢迎您提交信息修改申请，您的申请将在1-3个工作日审核完毕，请耐心等待消息。";
        switch (title) {
            case "产品建议":
                tip = "反馈成功";
                content = "感谢您对优宠团APP的关注与支持，我们会认真处理您的反馈，尽快修复和完善相关功能。";
                break;
            case "入驻申请":
                tip = "入驻申请提交成功";
                content = "欢迎您提交入驻申请，您的申请将在1-3个工作日审核完毕，请耐心等待消息。";
                break;
            case "修改商品信息":
                tip = "商品信息修改申请提交成功";
                break;
            case "申请新增商品":
                tip = "成功新增1个商品";
                content = "恭喜您成功新增1个商品，您的新增申请将在1-3个工作日审核完毕，请耐心等待消息。";
                break;
            case "申请修改信息":
                tip = "店铺信息修改申请提交成功";
                break;
            case "申请被拒绝":
                tip = "申请已经被拒绝";
                // Only this case relabels the confirm button, which matches the branch in
                // onViewClicked that reopens the merchant form.
                tvSure.setText("修改信息");
                content = "您的商家信息审核未通过，请重新修改信息提交审核。";
                break;
            case "修改代金券":
                tip = "代金券修改成功";
                content = "恭喜您修改代金券成功，您的新增申请将在1-3个工作日审核完毕，请耐心等待消息。";
                break;
            case "新增代金券":
                tip = "成功新增1个代金券";
                content = "恭喜您成功新增1个代金券，您的新增申请将在1-3个工作日审核完毕，请耐心等待消息。";
                break;
            case "核销代金券":
                tip = "核销成功";
                content = "代金券核销完成，核销记录可在代金券核销明细-已兑换中查看";
                break;
            // Any unlisted title shows the rejection wording but keeps the default button label
            // and its plain close behaviour.
            default:
                tip = "申请被拒绝";
                content = "您的商家信息审核未通过，请重新修改信息提交审核。";
                break;

        }
        tvTip.setText(tip);
        tvContent.setText(content);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_merchants_tip;
    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        if (beFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_sure:
                // This compares against the same title string as the rejection case in initViews.
                // The screen finishes after this check either way.
                if (TextUtils.equals(title, "申请被拒绝")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("value_1", true);
                    startActivity(MerchantsEnterActivity.class, bundle);
                }
                finish();
                break;
        }
    }
}
