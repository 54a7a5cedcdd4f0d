/*
 * A screen for editing one text value, set up from an InputEntity passed in the launch extras. The
 * entity sets the title, hint, starting text, length limit, input type and minimum line count.
 * Tapping the right-hand "done" view returns the entered text under "value_1" with RESULT_OK,
 * unless the field is empty and empty input was not allowed.
 */
package com.dorrerio.very.pet.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.InputEntity;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class InputActivity extends BaseSwipeBackActivity {

    /**
     * A null entity launches nothing; allowNone true lets an empty field be returned.
     */
    public static void start(BaseActivity activity, int requestCode, InputEntity entity, boolean allowNone) {
        if (entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", entity);
        bundle.putBoolean("value_2", allowNone);
        activity.startActivityForResult(InputActivity.class, requestCode, bundle);
    }

    /**
     * Leaves out "value_2", so allowNone reads as false and empty input is refused.
     */
    public static void start(BaseActivity activity, int requestCode, InputEntity entity) {
        if (entity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", entity);
        activity.startActivityForResult(InputActivity.class, requestCode, bundle);
    }

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.pre_v_right)
    TextView preVRight;
    private InputEntity entity;
    private boolean allowNone;

    @Override
    protected String getTitleText() {
        // entity and allowNone are loaded only here, so the base class must call getTitleText
        // before initViews, which reads entity.
        entity = getIntent().getParcelableExtra("value_1");
        allowNone = getIntent().getBooleanExtra("value_2", false);
        return entity.getTitle();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preVRight.setText("完成");
        // A max length of 0 or less means no limit: 0 gives Integer.MAX_VALUE, while 20 caps the
        // text at 20 characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(entity.getMaxLength() <= 0 ? Integer.MAX_VALUE : entity.getMaxLength())});
        etContent.setHint(entity.getHint());
        etContent.setText(entity.getText() == null ? "" : entity.getText());
        // An input type of just TYPE_TEXT_FLAG_MULTI_LINE keeps the layout's own input type.
        if (entity.getInputType() != InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
            etContent.setInputType(entity.getInputType());
        }
        // A show-lines count of 1 or less gives one minimum line; 4 makes the field at least four
        // lines tall.
        etContent.setMinLines(entity.getShowLines() > 1 ? entity.getShowLines() : 1);
        // Puts the cursor after any pre-filled text.
        etContent.setSelection(etContent.getText().length());
    }

    @OnClick(R.id.pre_v_right)
    public void onViewClicked() {
        if (beFastClick()) {
            return;
        }
        // The returned value is the field's full text; with allowNone false and an empty field, a
        // toast is shown and the screen stays open.
        if (allowNone || !TextUtils.isEmpty(CommonUtil.getEditText(etContent))) {
            Intent intent = new Intent();
            intent.putExtra("value_1", etContent.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast("还没有输入任何内容");
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_input;
    }
}
