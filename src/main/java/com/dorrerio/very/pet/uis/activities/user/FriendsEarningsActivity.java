/*
 * Lists invited friends page by page, showing each friend's avatar, masked mobile and coin amount,
 * with direct and diffusion totals in the header. loadData fetches inviteListDetail for one page.
 * Page 1 clears mItems and refreshes the two totals, while later pages append. The base class owns
 * mItems and paging, and it receives the server's total page count after each successful load.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.FirendsDetailEntity;
import com.dorrerio.very.pet.entities.InviteInfoNumEntity;
import com.dorrerio.very.pet.entities.InviteListEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

public class FriendsEarningsActivity extends BaseStateRefreshingLoadingActivity<InviteListEntity> {
    @BindView(R.id.tv_direct)
    TextView tvDirect;
    @BindView(R.id.tv_diffusion)
    TextView tvDiffusion;

    @Override
    protected MultiItemTypeAdapter<InviteListEntity> getAdapter() {
        return new BaseAdapter<InviteListEntity>(this, R.layout.item_firends_detail_list, this.mItems) {
            @Override
            protected void convert(CommonHolder holder, InviteListEntity item, int position) {
                holder.setAvatarImage(R.id.iv_header, item.getAvatar());
                holder.setText(R.id.tv_name,CommonUtil.getNotNullStr(item.getNick()));
                // The mobile number is masked by CommonUtil.getHideMobile before display.
                holder.setText(R.id.tv_id,CommonUtil.getHideMobile(item.getMobile()));
                // The coin value is formatted by getLevelValueText and shown with a leading plus
                // sign.
                holder.setText(R.id.tv_num,String.format("+%s", CommonUtil.getLevelValueText(item.getCoin())));
            }
        };
    }

    @Override
    protected void loadData(final int page) {
        NetService.getInstance().inviteListDetail(page)
                .compose(this.<FirendsDetailEntity>bindLifeCycle())
                .subscribe(new CustomApiCallback<FirendsDetailEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // Reports the failed load to the base class with false, so it can end its
                        // loading state.
                        loadingComplete(false, 10000);
                    }

                    @Override
                    protected void onResultNext(FirendsDetailEntity data) {
                        // Only the first page clears old rows and updates the header counts, so
                        // reloading from page 1 replaces the data while later pages append.
                        if (1 == page) {
                            mItems.clear();
                            InviteInfoNumEntity numEntity = data.getInfoNumEntity();
                            tvDirect.setText(String.format("%s",numEntity.getDirectNum()));
                            tvDiffusion.setText(String.format("%s",numEntity.getDiffusionNum()));
                        }
                        PageListEntity<InviteListEntity> entity = data.getPageListData();
                        // A page with null content adds no rows but still completes loading.
                        if (entity.getContent() != null)
                            mItems.addAll(entity.getContent());
                        // Passes the server's total page count to the base class's paging.
                        loadingComplete(true, entity.getTotalPages());
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_friends_earnings;
    }

    @Override
    protected String getTitleText() {
        return "好友明细";
    }
}
