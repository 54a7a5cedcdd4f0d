/*
 * Shows one help question's title and answer, fetched by id through NetService.questionDetails on
 * each refresh. The id is read from the launching intent's value_1 extra inside getTitleText. That
 * means getTitleText must run before onRefresh; otherwise the request would use id 0.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.QuestionDetailsEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;

public class FeedbackDetailedActivity extends BaseStateRefreshingActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Stays 0 when the intent carries no value_1 extra.
     */
    private long id;
    @Override
    public void onRefresh() {
        NetService.getInstance().questionDetails(id)
                .compose(this.<QuestionDetailsEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<QuestionDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Reports a failed load to the base class with state code 3; success
                        // reports 0.
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(QuestionDetailsEntity data) {
                        // getNotNullStr keeps null name or content fields from reaching setText.
                        tvTip.setText(CommonUtil.getNotNullStr(data.getName()));
                        tvContent.setText(CommonUtil.getNotNullStr(data.getContent()));
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected String getTitleText() {
        id = getIntent().getLongExtra("value_1",0L);
        return "帮助与反馈";
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback_detailed;
    }
}
