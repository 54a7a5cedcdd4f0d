/*
 * Shows a paged, refreshable list of shops with a banner carousel, a grid of classify tabs, and
 * sort and classify drop-down filters. loadData reads the stored location, the sort code kept as
 * tvSort's tag and the ShopClassifyEntity kept as tvClassify's tag, then requests one page. Page 1
 * replaces the banners and the list, and later pages append to it. Picking a sort, a classify or a
 * new place writes that state and starts a refresh, so the two views' tags are the state shared
 * between the pop-up windows and the request. With a parent classify code the fragment shows a
 * back button, hides the operate bar and keeps only classifies under that parent.
 */
package com.dorrerio.very.pet.uis.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.ClassifyItemEntity;
import com.dorrerio.very.pet.entities.LifeBannerEntity;
import com.dorrerio.very.pet.entities.LifeInfoCache;
import com.dorrerio.very.pet.entities.LifeShopItemEntity;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.entities.ShopClassifyEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.Net;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.activities.life.LifeActivity;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.life.ShopSearchActivity;
import com.dorrerio.very.pet.uis.activities.map.PlaceSearchActivity;
import com.dorrerio.very.pet.uis.adapters.BannerAdapter;
import com.dorrerio.very.pet.uis.adapters.LifeTabsAdapter;
import com.dorrerio.very.pet.uis.dialogs.LifeClassifyWindow;
import com.dorrerio.very.pet.uis.dialogs.LifeSortWindow;
import com.dorrerio.very.pet.uis.widgets.RecommendPlayedRecycler;
import com.dorrerio.very.pet.uis.widgets.viewpager.AutoScrollViewPager;
import com.dorrerio.very.pet.uis.widgets.viewpager.ViewPagerIndicator;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.FormatUtils;
import com.dorrerio.very.pet.utils.JumpUtils;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseStateRefreshLoadingFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LifeFragment extends BaseStateRefreshLoadingFragment<LifeShopItemEntity> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_tabs)
    RecommendPlayedRecycler rvTabs;
    @BindView(R.id.asvp_banner)
    AutoScrollViewPager asvpBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Built on the first page-1 result and reused after that, so the pager keeps one adapter for
     * the fragment's life.
     */
    private BannerAdapter<LifeBannerEntity> bannerAdapter;
    /**
     * Both windows are created on first open and kept, so their listeners stay bound to the views
     * captured at creation.
     */
    private LifeSortWindow sortWindow;
    private LifeClassifyWindow classifyWindow;

    /**
     * Null or empty means top-level mode. That choice drives the back button, the operate bar, the
     * classify filtering and the first flag sent to lifeInfo.
     */
    private String parentClassifyCode;
    /**
     * The in-flight lifeInfo request, disposed before each new load so a slower earlier page
     * cannot land after a newer one.
     */
    private Disposable disposable;

    /**
     * Stores the code under "value_1", the same key init reads back. Passing null or "" gives the
     * same top-level mode as the no-argument path.
     */
    public static LifeFragment newParentInstance(String parentClassifyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("value_1", parentClassifyCode);
        LifeFragment fragment = new LifeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_life;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // A fragment created without arguments gets null here, which every later isEmpty check
        // treats like an empty code.
        parentClassifyCode = getArguments() != null ? getArguments().getString("value_1") : null;
        super.init(savedInstanceState);
        StatusBarUtil.setHeadViewPadding(getActivity(), llContent);
        // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded, so
        // dragging down while the header is collapsed scrolls it back instead of refreshing.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> mLayoutRefresh.setEnabled(verticalOffset == 0));
        LifeTabsAdapter adapter = new LifeTabsAdapter(getContext(), Constants.ShopClassify.values());
        // The span count equals the tab count, so all tabs sit in one row; GridLayoutManager
        // rejects a span count below 1, so there must be at least one tab.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), adapter.getItemRealCount());
        rvTabs.setLayoutManager(layoutManager);
        rvTabs.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, item, holder) -> {
            Bundle bundle = new Bundle();
            // The tab's enum constant name is the value handed to LifeActivity.
            bundle.putString("value_1", item.name());
            startActivity(LifeActivity.class, bundle);
        });
        // Stays hidden until updateBannerUI gets at least one banner.
        flBanner.setVisibility(View.GONE);
        imgBack.setVisibility(TextUtils.isEmpty(parentClassifyCode) ? View.GONE : View.VISIBLE);
        llOperate.setVisibility(TextUtils.isEmpty(parentClassifyCode) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initStateLayout() {
        // The tag is set before the base setup and autoLoading, so the first loadData already
        // sends the RECOMMEND code.
        tvSort.setTag(Constants.LifeSortType.RECOMMEND.name());
        tvSort.setText(Constants.LifeSortType.RECOMMEND.getAlias());
        super.initStateLayout();
        autoLoading();
    }

    @Override
    protected MultiItemTypeAdapter<LifeShopItemEntity> getAdapter() {
        return new BaseAdapter<LifeShopItemEntity>(getContext(), R.layout.fragment_life_shop, mItems) {
            @Override
            protected void convert(CommonHolder holder, LifeShopItemEntity item, int position) {
                holder.setText(R.id.tv_hot, String.format("热度值:%s", item.getClickNumber()));
                holder.setRoundImage(R.id.img_cover, item.getCover(), 6, true);
                holder.setTextNotHide(R.id.tv_name, item.getName());
                // Distance is computed by FormatUtils from the shop's longitude and latitude.
                holder.setTextNotHide(R.id.tv_distance,
                        FormatUtils.getInstance().calculateDistance(item.getLongitude(), item.getLatitude()));
                int i;
                StringBuffer stringBuffer = new StringBuffer();
                // Entries are joined with the separator only between them, e.g. ["A", "B"] gives
                // "A 丨 B".
                if (CommonUtil.isNotEmpty(item.getVoucherInfo())) {
                    for (i = 0; i < item.getVoucherInfo().size(); i++) {
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append(" 丨 ");
                        }
                        stringBuffer.append(item.getVoucherInfo().get(i));
                    }
                    holder.setTextNotHide(R.id.tv_voucher_info, stringBuffer.toString());
                }
                // Hidden when nothing was joined. That covers a null or empty list, and also a
                // list of only empty strings, since the length never grows.
                holder.setVisibleFake(R.id.tv_voucher_info, stringBuffer.length() != 0);
                RecyclerView recyclerView = holder.getView(R.id.rv_store);
                // Every bind builds a fresh horizontal layout manager and label adapter for the
                // row's nested list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayout.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                lableAdapter = getChildAdapter();
                // With null or empty classifies, the new child adapter keeps its own empty list.
                if (item.getClassify() != null && item.getClassify().size() != 0) {
                    lableAdapter.setmItems(item.getClassify());
                }
                recyclerView.setAdapter(lableAdapter);
                // A tap on a label is turned into a click on the row's view, so it acts like a tap
                // on the row.
                lableAdapter.setOnItemClickListener((view, holder1, entity, childPosition) -> {
                    holder.getConvertView().performClick();
                });
            }


        };
    }

    private MultiItemTypeAdapter<ClassifyItemEntity> lableAdapter;

    /**
     * Each call returns a new adapter with its own empty list. The label shows the classify name,
     * passed through getNotNullStr.
     */
    private MultiItemTypeAdapter<ClassifyItemEntity> getChildAdapter() {
        return new BaseAdapter<ClassifyItemEntity>(getContext(), R.layout.item_lable, new ArrayList<ClassifyItemEntity>()) {
            @Override
            protected void convert(CommonHolder holder, ClassifyItemEntity item, int position) {
                holder.setText(R.id.tv_classify, CommonUtil.getNotNullStr(item.getClassifyName()));
            }
        };
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, LifeShopItemEntity item, int position) {
        super.onItemClick(view, holder, item, position);
        // beFastItemClick drops rapid repeat taps. The shop id goes to the details screen under
        // "value_1".
        if (item != null && !beFastItemClick()) {
            Bundle bundle = new Bundle();
            bundle.putLong("value_1", item.getShopId());
            startActivity(LifeShopDetailsActivity.class, bundle);
        }
    }

    @Override
    protected void loadData(int page) {
        RegionEntity location = AppContent.getInstance().getLocation();
        // The label is refreshed on every load, so a place stored by onLocationResult shows here
        // on the next load.
        tvLocation.setText(location.getName());
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // With no classify picked, the tag is null and the request falls back to the fragment's
        // parent code with no classify id. The synthetic first window entry carries id 0, so
        // choosing it sends 0 rather than null.
        ShopClassifyEntity shopClassify = (ShopClassifyEntity) tvClassify.getTag();
        String parentCode = shopClassify != null ? shopClassify.getParentClassifyCode() : parentClassifyCode;
        Long classifyId = shopClassify != null ? shopClassify.getClassifyId() : null;
        // The first argument is true only in top-level mode.
        disposable = NetService.getInstance().lifeInfo(TextUtils.isEmpty(parentClassifyCode), location, (String) tvSort.getTag(),
                parentCode, classifyId, null, page)
                .compose(bindLifeCycle())
                .subscribeWith(new CustomApiCallback<LifeInfoCache>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(LifeInfoCache data) {
                        PageListEntity<LifeShopItemEntity> result = data.getPageData();
                        // Only page 1 refreshes the banners and clears the list, so load-more
                        // pages append to the rows already shown.
                        if (1 == page) {
                            updateBannerUI(data.getBanners());
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(result.getContent())) {
                            mItems.addAll(result.getContent());
                        }
                        // The server's total page count is handed to loadingComplete along with
                        // the success flag.
                        loadingComplete(true, result.getTotalPages());
                    }
                });
    }

    /**
     * The first call creates the adapter and its click-to-jump listener. Later calls swap in the
     * new entities and notify both the adapter and the pager's current adapter. The indicator is
     * rebuilt on every call from the current count.
     */
    private void updateBannerUI(List<LifeBannerEntity> banners) {
        if (null == bannerAdapter) {
            bannerAdapter = new BannerAdapter<>(getContext(), banners, 10);
            bannerAdapter.setOnPagerClickListener((position, entity, banners1, pagerView) ->
                    JumpUtils.getInstance().onBannerClick((BaseActivity) getActivity(), entity));
            asvpBanner.setAdapter(bannerAdapter);
        } else {
            bannerAdapter.setBannerEntities(banners);
            bannerAdapter.notifyDataSetChanged();
            if (null != asvpBanner.getAdapter()) {
                asvpBanner.getAdapter().notifyDataSetChanged();
            }
        }

        new ViewPagerIndicator.Builder(Objects.requireNonNull(getContext()), asvpBanner, llIndicator, bannerAdapter.getCount())
                .setDotHeightByDp(6)
                .setDotWidthByDp(6)
                .setMarginByDp(4)
                .setSelectorDrawable(R.drawable.ic_life_banner_indicator)
                .build();
        // E.g. one banner shows the frame but hides the dots; zero banners hide the whole frame.
        llIndicator.setVisibility(bannerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        flBanner.setVisibility(bannerAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setupRefreshAndLoadMore() {
        // Overrides the base helper setup so that refresh and load-more both report to this
        // fragment.
        mSwipeRefreshHelper = new SwipeRefreshHelper(mLayoutRefresh);
        // make the helper treat the recycler view as its content view
        try {
            Field field = mSwipeRefreshHelper.getClass().getDeclaredField("mContentView");
            field.setAccessible(true);
            field.set(mSwipeRefreshHelper, mRecyclerView);
        } catch (Exception e) {
            // A failure is only printed, and the listeners below are still registered.
            e.printStackTrace();
        }
        mSwipeRefreshHelper.setOnSwipeRefreshListener(this);
        mSwipeRefreshHelper.setOnLoadMoreListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !TextUtils.isEmpty(Net.getInstance().getToken())) {
            onfresh();
        }
    }

    @Override
    protected void setDivider() {
        // Skipped when detached, since the divider builder needs a Context. The transparent dp_10
        // divider works as spacing between rows.
        if (getContext() == null) {
            return;
        }
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.transparent).sizeResId(R.dimen.dp_10).build());
    }

    /**
     * True while the classify list request is in flight, so repeated taps cannot start a second
     * request; both callbacks clear it.
     */
    private boolean requestingClassify;

    @OnClick({R.id.img_back, R.id.tv_location, R.id.tv_search, R.id.tv_sort, R.id.tv_classify})
    public void onViewClicked(View view) {
        // One fast-click guard covers all five views.
        if (beFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_back:
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.tv_location:
                // 4007 is the request code that onActivityResult matches.
                startActivityForResult(PlaceSearchActivity.class, 4007);
                break;
            case R.id.tv_search:
                startActivity(ShopSearchActivity.class);
                break;
            case R.id.tv_sort:
                // The current sort code is passed so the window opens with it as the default.
                showSortWindow((TextView) view, (String) tvSort.getTag());
                break;
            case R.id.tv_classify:
                showClassifyWindow();
                break;
        }
    }

    /**
     * The first open loads the classify list and builds the window from it. Later opens reuse the
     * window and pass null data, since the list is already inside it.
     */
    private void showClassifyWindow() {
        if (null == classifyWindow) {
            if (requestingClassify){
                return;
            }
            requestingClassify = true;
            AppContent.getInstance().getShopClassifies().compose(bindLifeCycle()).subscribe(new CustomApiCallback<List<ShopClassifyEntity>>() {
                @Override
                protected void onResultError(ApiException ex) {
                    showToast(ex.getDisplayMessage());
                    requestingClassify = false;
                }

                @Override
                protected void onResultNext(List<ShopClassifyEntity> data) {
                    List<ShopClassifyEntity> children = new ArrayList<>();
                    if (CommonUtil.isNotEmpty(data)) {
                        // Top-level mode keeps every classify; otherwise only those whose parent
                        // code equals this fragment's are kept.
                        if (TextUtils.isEmpty(parentClassifyCode)) {
                            children.addAll(data);
                        }else {
                            for (ShopClassifyEntity classifyEntity : data) {
                                if (TextUtils.equals(parentClassifyCode, classifyEntity.getParentClassifyCode())) {
                                    children.add(classifyEntity);
                                }
                            }
                        }
                    }
                    // A synthetic first entry with id 0 and the fragment's parent code is always
                    // added, so the window has at least one item even when the server list is
                    // empty.
                    children.add(0, new ShopClassifyEntity("全部", parentClassifyCode, 0l, parentClassifyCode));
                    showClassifyWindow(tvClassify, (ShopClassifyEntity) tvClassify.getTag(), children);
                    // The flag is cleared only after the window is shown, so the guard covers the
                    // whole request-to-show path.
                    requestingClassify = false;
                }
            });
        } else {
            showClassifyWindow(tvClassify, (ShopClassifyEntity) tvClassify.getTag(), null);
        }
    }

    /**
     * The window is built once, from the data of that first call; the data passed on later calls
     * is not used because the window already exists. The label is bold while the window is open
     * and normal again on dismiss.
     */
    private void showClassifyWindow(TextView textView, ShopClassifyEntity defaultItem, List<ShopClassifyEntity> data) {
        if (null == classifyWindow) {
            classifyWindow = new LifeClassifyWindow(getContext(), data);
            classifyWindow.setOnFilterClickListener(item -> {
                // The chosen entity is stored as the tag that loadData reads, then a refresh runs
                // with it.
                tvClassify.setTag(item);
                tvClassify.setText(CommonUtil.getNotNullStr(item.getClassifyName()));
                autoRefresh();
            });
            classifyWindow.setOnDismissListener(() -> textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)));
        }
        if (!classifyWindow.isShowing()) {
            // With nothing picked, the default id is 0, which matches the synthetic first entry,
            // so that entry is preselected.
            Long classifyId = null != defaultItem ? defaultItem.getClassifyId() : null;
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            classifyWindow.showAsDropDown(textView, null != classifyId ? classifyId : 0L);
        }
    }

    /**
     * The listeners capture the TextView given on the first call. onViewClicked always passes
     * tvSort, so the enum name lands in the tag that loadData sends and the alias in its text.
     */
    private void showSortWindow(TextView textView, String defaultCode) {
        if (null == sortWindow) {
            sortWindow = new LifeSortWindow(getContext());
            sortWindow.setOnFilterClickListener(item -> {
                textView.setTag(item.name());
                textView.setText(item.getAlias());
                autoRefresh();
            });
            sortWindow.setOnDismissListener(() -> textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)));
        }
        // An already-open window is not reopened; the label turns bold while it shows.
        if (!sortWindow.isShowing()) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            sortWindow.showAsDropDown(textView, defaultCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 4007 that carries data is used; the chosen place is read
        // from "value_1".
        if (Activity.RESULT_OK == resultCode && 4007 == requestCode && null != data) {
            RegionEntity location = data.getParcelableExtra("value_1");
            onLocationResult(location, true);
        }
    }

    /**
     * A null location is ignored. Otherwise it is stored in AppContent, where loadData reads it.
     * needRefresh chooses between autoRefresh and onfresh.
     */
    public void onLocationResult(RegionEntity location, boolean needRefresh) {
        if (location == null) {
            return;
        }
        AppContent.getInstance().setLocation(location);
        if (needRefresh) {
            autoRefresh();
        } else {
            onfresh();
        }
    }
}
