/*
 * Collects the phone number that a third-party login must be bound to, then hands it on for code
 * entry. The login type, third-party id, avatar and nickname arrive as intent extras value_1 to
 * value_4. Once the number passes the length checks, tapping the bind button asks
 * CheckCodePresenter for a SUPPLEMENT verification code. The presenter's completion callback then
 * opens InputCodeActivity with the same four extras plus the number as value_5. The bind button's
 * enabled state follows the length of the text in the field.
 */
package com.dorrerio.very.pet.uis.activities.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.CheckCodePresenter;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.KeyBoardUtils;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class BindMobileActivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    private CheckCodePresenter checkCodePresenter;

    private String way;
    private String wechatId;
    private String avatarUrl;
    private String nickName;

    @Override
    protected String getTitleText() {
        // The four extras are read here and kept in fields because the send-code callback forwards
        // them unchanged under the same keys.
        way = getIntent().getStringExtra("value_1");
        wechatId = getIntent().getStringExtra("value_2");
        avatarUrl = getIntent().getStringExtra("value_3");
        nickName = getIntent().getStringExtra("value_4");
        return "绑定手机号";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts disabled because the field starts empty; the text watcher below enables it only
        // at exactly 11 characters.
        tvBind.setEnabled(false);
        checkCodePresenter = new CheckCodePresenter(this, tvBind);
        // Runs once the presenter reports that the code was sent. The length is checked again in
        // case the field changed meanwhile, so a number shorter than 11 characters never opens the
        // next screen.
        checkCodePresenter.setSendCodeComplete(() -> {
            if (CommonUtil.getEditText(etName).length() < 11) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("value_1", way);
            bundle.putString("value_2", wechatId);
            bundle.putString("value_3", avatarUrl);
            bundle.putString("value_4", nickName);
            bundle.putString("value_5", CommonUtil.getEditText(etName));
            startActivity(InputCodeActivity.class, bundle);
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly 11 characters enables the button; 10 or 12 both disable it, so a
                // number typed with a country prefix leaves it off.
                if (CommonUtil.getEditText(etName).length() == 11) {
                    tvBind.setEnabled(true);
                } else {
                    tvBind.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focuses the number field and opens the keyboard on every resume, including when
        // returning from InputCodeActivity.
        KeyBoardUtils.openKeyBoard(this,etName);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_mobile;
    }

    @OnClick(R.id.tv_bind)
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_bind) {

            // The button is enabled only at 11 characters, so these checks act as a second guard,
            // with separate messages for empty and too-short input.
            if (CommonUtil.editTextIsEmpty(etName)) {
                showToast("请输入手机号");
                return;
            }

            if (CommonUtil.getEditText(etName).length() < 11) {
                showToast("手机号格式不正确");
                return;
            }
            // Requests the code with the SUPPLEMENT type, the same type InputCodeActivity uses for
            // resends; only the completion callback above moves on to the next screen.
            checkCodePresenter.getCode(CommonUtil.getEditText(etName), CheckCodePresenter.VerifyCodeType.SUPPLEMENT);

        }
    }
}
