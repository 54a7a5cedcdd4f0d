/*
 * Shows one shop's details in a refreshable list and routes taps from that list to dialogs, other
 * screens, map navigation, phone calls and sharing. loadData fetches the shop by shopId and
 * rebuilds mItems as the shop entity followed by optional labelled voucher and commodity sections.
 * ShopDetailsAdapter renders those items and reports taps back through the listener methods here.
 * The fetched entity is also kept in lifeShopDetailsEntitys so the share dialog can use its share
 * info later. A scroll listener fades llHead as the ll_info block moves, and each resume after the
 * first reloads the page when a token is present.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.BeanshareInfo;
import com.dorrerio.very.pet.entities.LifeCommodityEntity;
import com.dorrerio.very.pet.entities.LifeShopDetailsEntity;
import com.dorrerio.very.pet.entities.LifeVoucherEntity;
import com.dorrerio.very.pet.entities.NavigationCache;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.Net;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.adapters.ShopDetailsAdapter;
import com.dorrerio.very.pet.uis.dialogs.InviteFriendsDialog;
import com.dorrerio.very.pet.uis.dialogs.MapChooseDialog;
import com.dorrerio.very.pet.uis.dialogs.VoucherInfoDialog;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.GlideUtils;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.leo.afbaselibrary.utils.TimeUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class LifeShopDetailsActivity extends BaseStateRefreshingLoadingActivity<Object> implements ShopDetailsAdapter.OnOperateClickListener {
    // Offset added to the shop's opening times before formatting them as hours and minutes
    private long timeOffset = 16 * 60 * 60 * 1000L;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.head_back)
    LinearLayout headBack;
    /**
     * False until the first onResume, so only later resumes trigger a reload.
     */
    private boolean notFirstIn;
    /**
     * Created on the first voucher tap and reused for every later one.
     */
    private VoucherInfoDialog voucherInfoDialog;
    private long shopId;
    /**
     * Computed on the first scroll event from the screen width and the shop_details_banner integer
     * resource; 0 means not yet computed.
     */
    private int maxDistance;
    /**
     * Status bar height plus 48dp, set on the first scroll event; the header fade is applied only
     * once this is positive.
     */
    private int limitDistance;
    /**
     * Share-target dialog, created on the first share tap and reused afterwards.
     */
    private InviteFriendsDialog dialog;
    /**
     * Latest successfully loaded shop, read by showShare; null until a load succeeds.
     */
    private LifeShopDetailsEntity lifeShopDetailsEntitys;

    @Override
    protected String getTitleText() {
        // shopId is assigned only here, so loadData requests shop 0 unless this has run first; a
        // missing extra also yields 0.
        shopId = getIntent().getLongExtra("value_1", 0);
        return "店铺详情";
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_life_shop_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(this, llHead);
        headBack.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // Places the pull-to-refresh spinner so it travels 40dp down onto the line below the
        // status bar and 48dp header; for example, with a 72px status bar and 3px per dp, total is
        // 216, so the spinner moves from 96 to 216.
        int totalDistance = StatusBarUtil.getStatusBarHeight(this) + ScreenUtil.dp2px(48);
        mLayoutRefresh.setProgressViewOffset(false,
                totalDistance - ScreenUtil.dp2px(40),
                totalDistance);
        initScrollListener();
    }

    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        ShopDetailsAdapter shopDetailsAdapter = new ShopDetailsAdapter(this, mItems);
        shopDetailsAdapter.setOnOperateClickListener(this);
        return shopDetailsAdapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        super.onItemClick(view, holder, item, position);
        // Null items and taps rejected by beFastItemClick are ignored; section label strings and
        // the shop entity match neither branch and do nothing.
        if (item == null || beFastItemClick()) {
            return;
        }
        if (item instanceof LifeVoucherEntity) {
            showVoucherDialog((LifeVoucherEntity) item);
        } else if (item instanceof LifeCommodityEntity) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", ((LifeCommodityEntity) item).getCommodityId());
            startActivity(LifeCommodityDetailsActivity.class, bundle);
        }
    }

    private void showVoucherDialog(LifeVoucherEntity item) {
        if (voucherInfoDialog == null) {
            voucherInfoDialog = new VoucherInfoDialog(this);
        }
        voucherInfoDialog.show(item);
    }


    @Override
    public void onNavigationClick(LifeShopDetailsEntity lifeShopDetailsEntity) {
        if (lifeShopDetailsEntity == null) {
            return;
        }
        MapChooseDialog mapChooseDialog = new MapChooseDialog(this);
        // The chosen map type comes back through openNavigation together with the NavigationCache
        // built below, with drive mode preset.
        mapChooseDialog.setOnMapChoosedListener(this::openNavigation);
        mapChooseDialog.show(new NavigationCache(
                lifeShopDetailsEntity.getShopId(),
                lifeShopDetailsEntity.getLongitude(),
                lifeShopDetailsEntity.getLatitude(),
                lifeShopDetailsEntity.getName(),
                AFUtil.NavigationType.DRIVE));
    }

    protected void openNavigation(int mapType, NavigationCache data) {
        if (data == null) {
            return;
        }
        // When AFUtil reports failure, a toast asks the user to install one of three map apps.
        if (!AFUtil.openMapNavigationByGaode(LifeShopDetailsActivity.this, mapType,
                data.getLongitude(), data.getLatitude(), data.getDestination(), data.getNavigationType())) {
            showToast("请先为手机安装高德地图，百度地图，腾讯地图中的任一地图应用");
        }
    }

    @Override
    public void onCallClick(String phone) {
        AFUtil.toCall(LifeShopDetailsActivity.this, phone);
    }

    @Override
    public void onShopInfoClick(LifeShopDetailsEntity lifeShopDetailsEntity) {
        Bundle bundle = new Bundle();
        // Fills the three extras LifeShopInfoActivity reads: value_1 the name, value_2 the opening
        // days and hours, value_3 the intro; a null name or intro is turned into a non-null string
        // by getNotNullStr.
        bundle.putString("value_1", CommonUtil.getNotNullStr(lifeShopDetailsEntity.getName()));
        // Builds "<weekStart>至<weekEnd> <start>-<end>". timeOffset is added to both times
        // before getHmTime formats them.
        bundle.putString("value_2", String.format("%s至%s %s-%s",
                CommonUtil.getWeekName(lifeShopDetailsEntity.getWeekStart()),
                CommonUtil.getWeekName(lifeShopDetailsEntity.getWeekEnd()),
                TimeUtil.getHmTime((lifeShopDetailsEntity.getTimeStart() + timeOffset)),
                TimeUtil.getHmTime((lifeShopDetailsEntity.getTimeEnd() + timeOffset))));
        bundle.putString("value_3", CommonUtil.getNotNullStr(lifeShopDetailsEntity.getIntro()));
        startActivity(LifeShopInfoActivity.class, bundle);
    }


    @Override
    public void onVoucherConversionClick(LifeVoucherEntity lifeVoucherEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("value_1", lifeVoucherEntity);
        startActivity(VoucherConversionActivity.class, bundle);
    }

    @Override
    protected void loadData(int page) {
        // The page argument does not change the request; the whole shop is fetched each time and
        // loadingComplete always reports page 1.
        NetService.getInstance().lifeShopDetails(shopId)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<LifeShopDetailsEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(LifeShopDetailsEntity lifeShopDetailsEntity) {
                        // Stored before the page check so sharing uses the newest data even when
                        // the list is not rebuilt.
                        lifeShopDetailsEntitys = lifeShopDetailsEntity;
                        // Only page 1 rebuilds mItems: the entity at index 0, then the "代金券" label
                        // and vouchers, then the "商品" label and commodities, each section only
                        // when its list is non-empty; for example, 2 vouchers and no commodities
                        // give 4 items.
                        if (1 == page) {
                            tvTitle.setText(CommonUtil.getNotNullStr(lifeShopDetailsEntity.getName()));
                            mItems.clear();
                            mItems.add(lifeShopDetailsEntity);
                            if (CommonUtil.isNotEmpty(lifeShopDetailsEntity.getVoucher())) {
                                mItems.add("代金券");
                                mItems.addAll(lifeShopDetailsEntity.getVoucher());
                            }
                            if (CommonUtil.isNotEmpty(lifeShopDetailsEntity.getCommodity())) {
                                mItems.add("商品");
                                mItems.addAll(lifeShopDetailsEntity.getCommodity());
                            }
                        }

                        loadingComplete(true, 1);
                        // Runs after every successful load, including the reload on resume, so the
                        // task dialog can appear again each time.
                        showBrowserTackDialog(lifeShopDetailsEntity);
                    }
                });
    }

    private void showBrowserTackDialog(LifeShopDetailsEntity lifeShopDetailsEntity) {
        // Nothing is shown when taskCoin is 0 or less; otherwise BROWSER_ALL once the completed
        // count reaches the total (3 of 3) and BROWSER_ONCE below it (2 of 3).
        if (lifeShopDetailsEntity.getTaskCoin() > 0) {
            if (lifeShopDetailsEntity.getShowBrowserCompleted() >= lifeShopDetailsEntity.getShowBrowserTotal()) {
                JumpUtils.getInstance().openTaskSuccessDialog(this, Constants.TaskSuccessDialogType.BROWSER_ALL, lifeShopDetailsEntity.getTaskCoin(), false);
            } else {
                JumpUtils.getInstance().openTaskSuccessDialog(this, Constants.TaskSuccessDialogType.BROWSER_ONCE, lifeShopDetailsEntity.getTaskCoin(), false);
            }
        }
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // maxDistance is the screen width divided by the resource value over 1,000,000;
                // for example, width 1080 and a resource of 2,000,000 give 540.
                if (maxDistance <= 0) {
                    maxDistance = (int) (ScreenUtil.getScreenWidth(LifeShopDetailsActivity.this) /
                            ((float) getResources().getInteger(R.integer.shop_details_banner) / 1000000F));
                }
                // The first scroll event only sets limitDistance; fading starts from the next
                // event.
                if (limitDistance <= 0) {
                    limitDistance = StatusBarUtil.getStatusBarHeight(LifeShopDetailsActivity.this) + ScreenUtil.dp2px(48);
                } else {
                    // Alpha falls linearly from 1 when the measured distance equals limitDistance
                    // to 0 when it equals maxDistance, clamped to 0..1; for example, limit 120,
                    // max 540 and distance 330 give 1 - 210/420 = 0.5.
                    float alphaPercent = 1 - ((float) (getSearchMoveScrollDistance() - limitDistance) / (float) (maxDistance - limitDistance));
                    if (llHead != null) {
                        llHead.setAlpha(alphaPercent > 1 ? 1 : (alphaPercent < 0 ? 0 : alphaPercent));
                    }
                }
            }
        });
    }

    //由于滚动越过了轮播图，所以要重新计算LL_HEAD_info 的距离顶部的距离，用于渐变计算
    private int getSearchMoveScrollDistance() {
        // Stays maxDistance, which gives alpha 0, whenever item 0 is not the first visible item or
        // its view or ll_info cannot be found.
        int distance = maxDistance;
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstItemPosition == 0) {
                View firstVisibleItem = layoutManager.findViewByPosition(firstItemPosition);
                if (firstVisibleItem != null) {
                    CommonHolder holder = (CommonHolder) mRecyclerView.getChildViewHolder(firstVisibleItem);
                    View view = holder.getView(R.id.ll_info);
                    if (view != null) {
                        int[] ints = new int[2];
                        // getLocationInWindow fills [x, y]; y is the top of ll_info in window
                        // coordinates, and it is raised to at least limitDistance so the computed
                        // alpha cannot go above 1.
                        view.getLocationInWindow(ints);
                        //滑动超出头部元素
                        distance = Math.max(ints[1], limitDistance);
                    }
                }
            }
        }

        return distance;
    }

    @Override
    protected void setDivider() {
        // Adds transparent 12dp gaps between rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.transparent)
                .sizeResId(R.dimen.dp_12).build());
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        if (beFastClick()) {
            return;
        }
        if (dialog == null) {
            // Index 0 shares to WeChat friends and index 2 to WeChat Moments.
            dialog = new InviteFriendsDialog(this, true, index -> {
                switch (index) {
                    case 0:
                        showShare(Wechat.NAME);
                        break;
                    case 1:
                        break;
                    case 2:
                        showShare(WechatMoments.NAME);
                        break;
                }
            });
        }
        dialog.show();
    }

    private void showShare(String name) {
        // Sharing does nothing until a load has succeeded, or when the shop has no share info.
        if (lifeShopDetailsEntitys == null) {
            return;
        }
        BeanshareInfo share = lifeShopDetailsEntitys.getShareInfo();
        if (share == null) {
            return;
        }

        Platform.ShareParams sharingParams = new Platform.ShareParams();
        sharingParams.setTitle(share.getShareTitle());
        String shareContent = share.getShareContent();
        sharingParams.setText(shareContent);
        String shareImage = share.getShareImage();
        // The image URL is signed first and then passed through GlideUtils.getNotEmptyUrl before
        // being set.
        sharingParams.setImageUrl(GlideUtils.getNotEmptyUrl(StorageUrlSignUtils.getInstance().signUrl(this, shareImage)));
        sharingParams.setUrl(share.getShareLink());
        sharingParams.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(name);
        platform.share(sharingParams);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag; each later one calls onfresh when Net holds a
        // non-empty token.
        if (notFirstIn) {
            if (!TextUtils.isEmpty(Net.getInstance().getToken())) {
                onfresh();
            }
        } else {
            notFirstIn = true;
        }
    }
}
