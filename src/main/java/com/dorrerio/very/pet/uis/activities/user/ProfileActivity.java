/*
 * Shows and edits the user's profile. onRefresh fetches a UserEntity, stores it in userinfo and
 * DataSharedPreferences, and initUiView paints every row from it. Each tappable row opens an
 * editor: the picture selector and upload, InputActivity, the gender picker, the birthday dialog
 * or the bind screen. Every edit ends in modifyProfile, which sends a one-field map and repaints
 * from the UserEntity the server returns. userinfo is null until the first successful load, and
 * the picker and the dialog are built on first use and then reused.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.InputEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.AliUpload;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.InputActivity;
import com.dorrerio.very.pet.uis.dialogs.OptionBirthdayDialog;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.PictureSelectorUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileActivity extends BaseStateRefreshingActivity implements AliUpload.OnUploadCompletedListener {
    @BindView(R.id.img_avator)
    ImageView imgAvator;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;

    /**
     * Reused request body for modifyProfile. It is cleared before each call, so every request
     * carries exactly one field.
     */
    private Map<String, Object> mapStr = new HashMap<>();
    private OptionsPickerView sexDialog;
    private OptionBirthdayDialog birthdayDialog;
    private ArrayList<String> sexItems;
    /**
     * Latest profile from the server, replaced by every successful load or edit; null before the
     * first one.
     */
    private UserEntity userinfo;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    /**
     * On error this shows the message and calls loadingComplete(3). On success it caches the user,
     * repaints and calls loadingComplete(0). A null body is turned into a ResultException with
     * code 9001 instead of being drawn.
     */
    @Override
    public void onRefresh() {
        NetService.getInstance().profile()
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException te) {
                        showToast(te.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    protected void onResultNext(UserEntity userMineEntity) {
                        if (userMineEntity == null) {
                            throw new ResultException(9001, "返回参数异常");
                        }
                        userinfo = userMineEntity;
                        DataSharedPreferences.saveUserBean(userMineEntity);
                        initUiView(userMineEntity);
                        loadingComplete(0);
                    }
                });
    }

    /**
     * Redraws all seven rows from one entity, so it serves both the first load and every edit. The
     * pay row falls back to a fixed placeholder text when the account is empty.
     */
    private void initUiView(UserEntity userinfo) {
        GlideUtils.loadAvatarImage(getApplicationContext(), userinfo.getAvatar(), imgAvator);
        tvNick.setText(userinfo.getNick());
        tvGender.setText(CommonUtil.getGenderValue(userinfo.getSex()));
        tvId.setText(CommonUtil.getNotBlankStr(userinfo.getAccountId()));
        tvBirthday.setText(TimeUtil.getYMdTime(userinfo.getBirthday()));
        tvMobile.setText(CommonUtil.hideCenterPhone(userinfo.getMobile()));
        tvPayAccount.setText(TextUtils.isEmpty(userinfo.getAliAccount()) ? "未绑定" : userinfo.getAliAccount());
    }

    /**
     * Single handler for the five rows; when beFastClick reports true, the tap is dropped. The
     * nick row opens InputActivity with the current nickname, so its reply arrives in
     * onActivityResult under REQ_NICK.
     */
    @OnClick({R.id.ll_avator, R.id.ll_nick, R.id.ll_gender, R.id.ll_birthday, R.id.ll_bind_pay})
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_avator:
                showPictureSelector();
                break;
            case R.id.ll_nick:
                InputActivity.start(this, REQ_NICK, new InputEntity(20,
                        1, "修改昵称", CommonUtil.getEditText(tvNick), "请输入昵称", 1));
                break;
            case R.id.ll_gender:
                showSexDialog();
                break;
            case R.id.ll_birthday:
                showBirthdayDialog();
                break;
            case R.id.ll_bind_pay:
                startActivityForResult(BindAliPayctivity.class, REQ_BIND_ALI_PAY);
                break;
        }
    }

    /**
     * The picker is built once and cached together with sexItems, so later taps only show it
     * again. The chosen index maps to a code: index 0 ("男") sends "M" and index 1 sends "F".
     */
    private void showSexDialog() {
        if (sexDialog == null) {
            sexItems = new ArrayList<>();
            sexItems.add("男");
            sexItems.add("女");
            sexDialog = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    modifyProfile("sex", TextUtils.equals(sexItems.get(options1), "男") ? "M" : "F");
                }
            }).setLineSpacingMultiplier(4.2f)
                    .setTextColorOut(0xfffc9153)
                    .setTextColorCenter(0xff333333)
                    .setLayoutRes(R.layout.my_pickerview_options, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            // The custom layout replaces the picker's own buttons. Its submit
                            // button must therefore call returnData, which hands the current
                            // selection to the listener above, before dismissing.
                            v.findViewById(R.id.btn_mubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sexDialog.returnData();
                                    sexDialog.dismiss();
                                }
                            });
                        }
                    })
                    .build();
            sexDialog.setPicker(sexItems);
        }
        sexDialog.show();
    }

    /**
     * The dialog is cached on first open and seeded with userinfo's birthday at that moment, so
     * userinfo must already be loaded. A later change does not re-seed it, and the picked date is
     * sent as a long.
     */
    private void showBirthdayDialog() {
        if (birthdayDialog == null) {
            birthdayDialog = new OptionBirthdayDialog(this, userinfo.getBirthday(), new OptionBirthdayDialog.onTimeListener() {
                @Override
                public void ontime(long date) {
                    modifyProfile("birthday", date);
                }
            });
        }
        birthdayDialog.show();
    }

    /**
     * Request codes that route results in onActivityResult; they must stay distinct.
     */
    private static final int REQ_NICK = 4001;
    private static final int REQ_BIND_ALI_PAY = 4002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_NICK:
                if (data != null) {
                    // The new nickname comes back under "value_1" and goes to the server instead
                    // of straight into tvNick, so the row changes only once the server accepts it.
                    modifyProfile("nick", data.getStringExtra("value_1"));
                }
                break;
            case REQ_BIND_ALI_PAY:
                // The account is read from the user stored in DataSharedPreferences, not from
                // userinfo, so userinfo keeps its old value until the next load or edit.
                tvPayAccount.setText(DataSharedPreferences.getUserBean().getAliAccount());
                break;
        }
    }

    /**
     * Results arrive through cropAfter, not the empty onEvent. The content is cast to File, so the
     * selector must deliver a File there.
     */
    private void showPictureSelector() {
        PictureSelectorUtil.showPictureSelectorSingle(this, true, true, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
            }
        }, new IRadioImageCheckedListener() {
            @Override
            public boolean isActivityFinish() {
                return true;
            }

            @Override
            public void cropAfter(Object content) {
                upLoadAvator((File) content);
            }
        });
    }

    /**
     * The progress dialog shown here stays up through the upload until uploadFailed or the
     * modifyProfile callback hides it.
     */
    private void upLoadAvator(File file) {
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().uploadFileByAli(this, file, this);
    }

    @Override
    public void uploadSuccess(List<String> urls) {
        // Only the first returned URL becomes the new avatar.
        modifyProfile("avatar", urls.get(0));
    }

    @Override
    public void uploadFailed(ApiException te) {
        hideProgress();
        showToast(te.getDisplayMessage());
    }

    /**
     * Shared by every edit. A successful reply replaces userinfo, updates DataSharedPreferences
     * and repaints the whole screen, so every row reflects the server's copy. The progress dialog
     * is hidden on both outcomes first, even before a null reply is turned into a ResultException.
     */
    private void modifyProfile(String field, Object value) {
        showProgressDialog(getString(R.string.wait));
        mapStr.clear();
        mapStr.put(field, value);
        NetService.getInstance().modifyProfile(mapStr)
                .compose(this.<UserEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException te) {
                        hideProgress();
                        showToast(te.getDisplayMessage());
                    }

                    @Override
                    protected void onResultNext(UserEntity baseResult) {
                        hideProgress();
                        if (baseResult == null) {
                            throw new ResultException(9001, "返回参数异常");
                        }
                        userinfo = baseResult;
                        DataSharedPreferences.saveUserBean(userinfo);
                        initUiView(userinfo);
                        loadingComplete(0);
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return "个人资料";
    }

    /**
     * Sets the status bar to the white color and switches it to dark icons through two separate
     * helpers.
     */
    @Override
    protected void statusbarLightMode() {
        //将状态栏文字修改成暗色调
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_profile;
    }

}
