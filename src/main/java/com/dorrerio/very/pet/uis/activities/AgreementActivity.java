/*
 * Opens with the agreement type passed through start, reads it back while the title is built, then
 * fetches and shows its rich text. Both the first load and the right-hand refresh button go
 * through loadData, which depends on type already having been read.
 */
package com.dorrerio.very.pet.uis.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.RichTextEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * Shows one agreement text (the type is "value_1"): its alias is the title and its rich text,
 * fetched by the type's name, fills the web view. The right button loads it again.
 */
public class AgreementActivity extends BaseSwipeBackActivity {

    /**
     * Callers must come through here so that the type extra is present; getTitleText reads it back
     * under the same key.
     */
    public static void start(BaseActivity activity, Constants.AgreementType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("value_1", type);
        activity.startActivity(AgreementActivity.class, bundle);
    }

    @BindView(R.id.pre_web_view)
    WebView preWebView;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    private Constants.AgreementType type;

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected String getTitleText() {
        // type is assigned only here, so loadData relies on this having run first; a missing extra
        // would make getAlias fail on null.
        type = (Constants.AgreementType) getIntent().getSerializableExtra("value_1");
        return type.getAlias();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Turns the title bar's right-hand view into the refresh button that onViewClicked
        // handles.
        preVRight.setText("刷新");
        loadData();
    }

    @OnClick(R.id.pre_v_right)
    void onViewClicked() {
        loadData();
    }

    /**
     * Each call shows the progress dialog and sends a fresh request keyed by type.name(); both
     * callbacks hide the progress, so it never stays up after an answer.
     */
    private void loadData() {
        showProgressDialog(R.string.loading);
        NetService.getInstance().richText(type.name())
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<RichTextEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        // On failure the web view keeps whatever it showed before, and only a
                        // toast reports the error.
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(RichTextEntity data) {
                        hideProgress();
                        RichTextUtil.setRichText(AgreementActivity.this, preWebView, data.getRichText(), null);
                    }
                });
    }
}
