/*
 * Shows a list of help questions and offers two actions: the right header text opens
 * FeedBackEditActivity, and the customer row offers to call a support number. loadData fetches
 * questionList, whose response also carries the support contact kept in phone. Tapping a question
 * opens FeedbackDetailedActivity with the question's id under value_1. The request takes no page
 * argument, so each load replaces the list and reports a single page.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.QuestionListEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.dialogs.TipDialog;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.AFUtil;

public class HelpAndFeedbackActivity extends BaseStateRefreshingLoadingActivity<QuestionListEntity.QuestionsBean> {
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    /**
     * Stays null until the first successful load; the call action checks for this and shows a
     * toast instead of a dialog.
     */
    private String phone;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Gives the header's right-hand text its label as the entry point to the suggestion form.
        preVRight.setText("产品建议");
    }

    @Override
    protected MultiItemTypeAdapter<QuestionListEntity.QuestionsBean> getAdapter() {
        return new BaseAdapter<QuestionListEntity.QuestionsBean>(this, R.layout.item_helpfeedback_list, this.mItems) {
            @Override
            protected void convert(CommonHolder holder, QuestionListEntity.QuestionsBean item, int position) {
                holder.setText(R.id.tv_name, CommonUtil.getNotNullStr(item.getName()));
            }
        };
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, QuestionListEntity.QuestionsBean item, int position) {
        super.onItemClick(view, holder, item, position);
        Bundle bundle = new Bundle();
        // FeedbackDetailedActivity reads this key with getLongExtra, using a default of 0.
        bundle.putLong("value_1",item.getQuestionId());
        startActivity(FeedbackDetailedActivity.class,bundle);
    }

    @Override
    protected void loadData(final int page) {
        // The page argument is not sent; the whole list comes back in one response.
        NetService.getInstance().questionList()
                .compose(this.<QuestionListEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<QuestionListEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(QuestionListEntity data) {
                        // The contact is refreshed on every successful load, whichever page was
                        // asked for.
                        phone = data.getServiceContact();
                        if (1 == page)
                            mItems.clear();

                        mItems.addAll(data.getQuestions());
                        // Reports one total page, matching the unpaged request.
                        loadingComplete(true, 1);
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected String getTitleText() {
        return "帮助与反馈";
    }

    @OnClick({R.id.pre_v_right,R.id.ll_customer})
    public void onViewClicked(View view) {
        if (beFastClick())
            return;
        switch (view.getId()) {
            case R.id.ll_customer:
                // isEmpty covers both a null and an empty contact, so the dialog never opens
                // without a number.
                if (TextUtils.isEmpty(phone)){
                    showToast("未获取到客服电话");
                } else {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                        @Override
                        public void onEnsureClick(String data) {
                            AFUtil.toCall(HelpAndFeedbackActivity.this,data);
                        }

                        @Override
                        public void onCancelClick(String data) {

                        }
                    });
                    // Shows the number with confirm and cancel labels and passes phone as the
                    // dialog's data; that data reaches onEnsureClick, which dials it through
                    // AFUtil.toCall.
                    tipDialog.show(phone,"确认呼叫","取消",phone);
                }
                break;
            case R.id.pre_v_right:
                // Opens the suggestion form with no extras.
                startActivity(FeedBackEditActivity.class);
                break;
            default:
                break;
        }
    }
}
