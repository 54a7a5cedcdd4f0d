/*
 * Shows one message or notice as a title, a formatted time and a body. The boolean extra value_1
 * chooses the mode. When it is true, only an id arrives in value_3, and the message is fetched by
 * that id behind a progress view. Otherwise a full MessageEntity arrives in value_2 and is shown
 * without any request. getTitleText reads these extras and sets beMessage, messageId and message,
 * which initStateLayout and loadData then depend on.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateLoadingActivity;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.widgets.emptyprovider.FadeViewAnimProvider;

public class MessageDetailsActivity extends BaseStateLoadingActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Set only in notice mode; stays null when beMessage is true.
     */
    private MessageEntity message;
    private boolean beMessage;
    private long messageId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected String getTitleText() {
        // The extras are read here, so the mode fields are filled only once getTitleText has run.
        beMessage = getIntent().getBooleanExtra("value_1", false);
        if (beMessage) {
            // Defaults to 0 when the extra is absent, and that value is still sent to
            // messageDetails.
            messageId = getIntent().getLongExtra("value_3", 0);
        } else {
            message = getIntent().getParcelableExtra("value_2");
            // Notice mode expects value_2 to hold a MessageEntity; messageId is copied from it,
            // but only the fetch branch of loadData uses messageId.
            messageId = message.getMessageId();
        }
        return beMessage ? "消息详情" : "通知详情";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        // Both the error view and the empty view retry through autoLoad.
        stateLayout.setErrorAndEmptyAction(view -> autoLoad());
        // Only the network branch shows a progress view; a notice already has its data, so the
        // content view appears at once.
        if (beMessage) {
            stateLayout.showProgressView(getString(R.string.loading));
        } else {
            stateLayout.showContentView();
        }
        // Posting runs loadData on the UI thread after this method returns, rather than inside it.
        stateLayout.post(this::loadData);
    }

    @Override
    protected void loadData() {
        if (beMessage) {
            NetService.getInstance().messageDetails(messageId)
                    .compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<MessageEntity>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            loadingComplete(3);
                        }

                        @Override
                        protected void onResultNext(MessageEntity data) {
                            updateUI(data);
                            loadingComplete(0);
                        }
                    });
        } else {
            // Notices make no request: the entity passed in fills the views and the load ends with
            // 0 straight away.
            updateUI(message);
            loadingComplete(0);
        }
    }

    private void updateUI(MessageEntity data) {
        tvName.setText(CommonUtil.getNotNullStr(data.getTitle()));
        // The raw time value is formatted by TimeUtil.getRecentlyTime rather than shown as it is.
        tvTime.setText(TimeUtil.getRecentlyTime(data.getTime()));
        tvContent.setText(data.getContent());
    }

}
