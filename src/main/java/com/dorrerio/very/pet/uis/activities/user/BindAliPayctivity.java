/*
 * Lets the user bind an Alipay account. The form is prefilled from the cached user, and a
 * verification code is requested for the cached mobile number. Saving posts the account, name and
 * code to the server. On success the cached user's Alipay account is updated and RESULT_OK is
 * returned to the caller before the screen closes.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CheckCodePresenter;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class BindAliPayctivity extends BaseSwipeBackActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Created in initViews with tvGetCode, so it exists before any click can reach onViewClicked.
     */
    private CheckCodePresenter checkCodePresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_ali_payctivity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        UserEntity userInfo = DataSharedPreferences.getUserBean();
        checkCodePresenter = new CheckCodePresenter(this, tvGetCode);
        etName.setText(userInfo.getNick());
        etAliAccount.setText(userInfo.getAliAccount());
        // The hint shows the cached mobile number masked by CommonUtil.hideCenterPhone, the same
        // number the code request is sent for.
        tvPhone.setText(String.format("请输入%s的验证码", CommonUtil.hideCenterPhone(DataSharedPreferences.getUserBean().getMobile())));
    }

    @Override
    protected String getTitleText() {
        return "绑定支付宝";
    }

    @OnClick({R.id.tv_get_code, R.id.tv_save})
    public void onViewClicked(View view) {
        // Taps inside the base class's fast-click window are dropped, so a double tap does not
        // send two code requests or two saves.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                checkCodePresenter.getCode(DataSharedPreferences.getUserBean().getMobile(), CheckCodePresenter.VerifyCodeType.BIND_ALI);
                break;
            case R.id.tv_save:
                // Fields are checked in the order name, account, code; the first empty one shows
                // its toast and returns, so no request is sent.
                if (CommonUtil.editTextIsEmpty(etName)) {
                    showToast("请输入姓名");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etAliAccount)) {
                    showToast("请输入支付宝账号");
                    return;
                }
                if (CommonUtil.editTextIsEmpty(etCode)) {
                    showToast("请输入验证码");
                    return;
                }
                bindAliPayAccount();

                break;
        }
    }

    private void bindAliPayAccount() {
        showProgressDialog(getString(R.string.wait));
        // The server call takes the account first, then the name, then the code, and the
        // subscription is bound to the activity lifecycle.
        NetService.getInstance()
                .bindAliAccoung(CommonUtil.getEditText(etAliAccount), CommonUtil.getEditText(etName), CommonUtil.getEditText(etCode))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<JsonElement>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(JsonElement jsonElement) {
                        hideProgress();
                        showToast("已修改");
                        // Only the Alipay account is written back into the cached user, and it is
                        // read again from the field rather than from the response.
                        UserEntity userBean = DataSharedPreferences.getUserBean();
                        userBean.setAliAccount(CommonUtil.getEditText(etAliAccount));
                        DataSharedPreferences.saveUserBean(userBean);
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }


}
