/*
 * Shows the signed-in user's header (avatar, nickname, account ID and pet level) above a menu of
 * rows that open other screens. Each time the fragment becomes visible it fetches the profile from
 * NetService. A successful result is stored with DataSharedPreferences and then drawn, while an
 * error shows a toast and redraws from the stored copy. The pet row also reads that stored copy,
 * so the pet dialog reflects the last saved user rather than a fresh request. ButterKnife fills
 * the view fields through @BindView, and all row clicks go through onViewClicked.
 */
package com.dorrerio.very.pet.uis.fragments.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.PetEntity;
import com.dorrerio.very.pet.entities.UserEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.SettingActivity;
import com.dorrerio.very.pet.uis.activities.merchants.MerchantsInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.TaskActivity;
import com.dorrerio.very.pet.uis.activities.user.EarningsDetailedActivity;
import com.dorrerio.very.pet.uis.activities.user.HelpAndFeedbackActivity;
import com.dorrerio.very.pet.uis.activities.user.MyQrCodeActivity;
import com.dorrerio.very.pet.uis.activities.user.MyVouchersActivity;
import com.dorrerio.very.pet.uis.activities.user.ProfileActivity;
import com.dorrerio.very.pet.uis.dialogs.PetDialog;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshFragment;
import com.leo.afbaselibrary.utils.GlideUtils;

public class MineFragment extends BaseStateRefreshFragment {
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_leve)
    TextView tvLeve;


    /**
     * Created on the first pet-row click that has both a pet and an attached activity, then reused
     * for later clicks.
     */
    private PetDialog petDialog;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Pads the top container using the hosting activity before the base class init runs, so
        // llAll must already be bound when init is called.
        StatusBarUtil.setHeadViewPaddingNoInit(getActivity(), llAll);
        super.init(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Passes the request through the base fragment's bindLifeCycle transformer before
        // subscribing; both callbacks below reach updateUI, except the null-result path, which
        // throws first.
        NetService.getInstance().profile()
                .compose(this.<UserEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<UserEntity>() {
                    @Override
                    protected void onResultError(ApiException e) {
                        showToast(e.getDisplayMessage());
                        // Falls back to the user saved by an earlier successful fetch; with
                        // nothing saved, updateUI receives null and ends loading with state 3.
                        updateUI(DataSharedPreferences.getUserBean());
                    }

                    @Override
                    protected void onResultNext(UserEntity entity) {
                        if (entity == null) {
                            // A response with no user becomes a ResultException with code 9001
                            // instead of being saved or drawn.
                            throw new ResultException(9001, "返回参数异常");
                        }
                        // Saving before drawing keeps the stored copy, which the error fallback
                        // and the pet row both read, in step with what is on screen.
                        DataSharedPreferences.saveUserBean(entity);
                        updateUI(entity);
                    }
                });
    }

    /**
     * A null user ends loading with state 3 and leaves the views untouched. Otherwise the header
     * is filled and loading ends with state 0. The nickname goes through getNotNullStr, and ID and
     * level are shown as "ID: x" and "Lv.x" (Lv.0 for a user without a pet).
     */
    private void updateUI(UserEntity userEntity) {
        if (userEntity == null) {
            loadingComplete(3);
            return;
        }
        GlideUtils.loadRoundImage(getContext(), userEntity.getAvatar(), true, ivHeader, 5);
        tvUserName.setText(CommonUtil.getNotNullStr(userEntity.getNick()));
        tvId.setText(String.format("ID: %s", userEntity.getAccountId()));
        tvLeve.setText(String.format("Lv.%s", userEntity.getPet() != null ? userEntity.getPet().getLevel() : 0));
        loadingComplete(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on every switch to visible, so returning to this screen fetches the profile
        // again; becoming hidden does nothing.
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @OnClick({R.id.ll_user_info, R.id.ll_qrcode, R.id.ll_task, R.id.ll_pet, R.id.ll_earnings, R.id.ll_vouchers, R.id.ll_merchants_center, R.id.ll_help_feedback, R.id.ll_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                startActivity(ProfileActivity.class);
                break;
            case R.id.ll_qrcode:
                startActivity(MyQrCodeActivity.class);
                break;
            case R.id.ll_task:
                startActivity(TaskActivity.class);
                break;
            case R.id.ll_pet:
                // Reads the stored user rather than the network; when no user is stored, the login
                // screen opens instead of the dialog.
                UserEntity userEntity = DataSharedPreferences.getUserBean();
                if (userEntity != null) {
                    showPetDialog(userEntity.getPet());
                } else {
                    JumpUtils.getInstance().openLoginActivity((BaseActivity) getActivity());
                }
                break;
            case R.id.ll_earnings:
                startActivity(EarningsDetailedActivity.class);
                break;
            case R.id.ll_vouchers:
                startActivity(MyVouchersActivity.class);
                break;
            case R.id.ll_merchants_center:
                startActivity(MerchantsInfoActivity.class);
                break;
            case R.id.ll_help_feedback:
                startActivity(HelpAndFeedbackActivity.class);
                break;
            case R.id.ll_setting:
                startActivity(SettingActivity.class);
                break;
        }
    }

    private void showPetDialog(PetEntity petEntity) {
        // A user without a pet gets no dialog and no message.
        if (petEntity == null) {
            return;
        }
        // A detached fragment has no activity to host the dialog, so the click is dropped.
        if (getActivity() == null) {
            return;
        }
        if (petDialog == null) {
            petDialog = new PetDialog((BaseActivity) getActivity());
        }
        petDialog.show(petEntity);
    }
}
