/*
 * Search screen for shops that switches between two modes based on the text in the search box.
 * With an empty query it shows the saved search history as tappable tags; otherwise it requests
 * paged shop results, filtered by the category stored as the tag of the category label. Every load
 * goes through loadData, which the base class calls on refresh and paging. Closing the soft
 * keyboard, clearing the box, picking a history tag and choosing a category all start a refresh.
 * The single disposable field keeps only the latest load, and showState and initState read the
 * history panel's visibility to choose between an empty message and plain content.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.ClassifyItemEntity;
import com.dorrerio.very.pet.entities.LifeShopItemEntity;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.entities.SearchHistoryEntity;
import com.dorrerio.very.pet.entities.ShopClassifyEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.uis.dialogs.LifeClassifyWindow;
import com.dorrerio.very.pet.uis.widgets.CustomFlowLayout;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.FormatUtils;
import com.dorrerio.very.pet.utils.KeyBoardUtils;
import com.dorrerio.very.pet.utils.SearchDBUtils;
import com.dorrerio.very.pet.utils.SoftKeyboardUtils;
import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends BaseStateRefreshingLoadingActivity<LifeShopItemEntity> {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.img_delete_history)
    ImageView imgDeleteHistory;
    @BindView(R.id.cfl_history)
    CustomFlowLayout cflHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Kept current by the keyboard listener. Tap handlers skip their own refresh while it is true,
     * because hiding the keyboard refreshes anyway.
     */
    private boolean keyboardShowing;//键盘是否显示
    /**
     * Reassigned on every row bind, so it only refers to the child adapter of the most recently
     * bound row.
     */
    private MultiItemTypeAdapter<ClassifyItemEntity> lableAdapter;

    private SoftKeyboardUtils softKeyboardUtils;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected String getTitleText() {
        return "店铺搜索";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Hiding the keyboard is the search trigger. The IME search action below only closes the
        // keyboard, and this listener then refreshes, which reruns loadData with whatever the box
        // holds.
        softKeyboardUtils = new SoftKeyboardUtils(this, llRoot);
        softKeyboardUtils.setOnKeyboardChangeListener((showing, keyboardHeight) -> {
            keyboardShowing = showing;
            if (!showing) {
                autoRefresh();
            }
        });
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true consumes the action; the search itself follows from the
                // keyboard-hidden callback.
                KeyBoardUtils.closeKeybord(this);
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box refreshes here, switching back to the history view. Typed text
                // is not searched until the keyboard hides or a refresh starts another way.
                boolean empty = TextUtils.isEmpty(s);
                imgClear.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty)
                    autoRefresh();
            }
        });
    }

    @Override
    protected MultiItemTypeAdapter<LifeShopItemEntity> getAdapter() {
        // Each row shows the shop cover with rounded corners, its name, the distance worked out
        // from its longitude and latitude, joined voucher text and a horizontal list of its
        // category labels.
        return new BaseAdapter<LifeShopItemEntity>(this, R.layout.fragment_life_shop, mItems) {
            @Override
            protected void convert(CommonHolder holder, LifeShopItemEntity entity, int position) {
                holder.setRoundImage(R.id.img_cover, entity.getCover(), 6, true);
                holder.setTextNotHide(R.id.tv_name, entity.getName());
                holder.setTextNotHide(R.id.tv_distance, FormatUtils.getInstance().calculateDistance(entity.getLongitude(), entity.getLatitude()));
                // Joins voucher strings with " 丨 ", so ["A", "B"] gives "A 丨 B". With no vouchers
                // the buffer stays empty and setVisibleFake receives false.
                StringBuffer voucherInfo = new StringBuffer();
                if (CommonUtil.isNotEmpty(entity.getVoucherInfo())) {
                    for (int i = 0; i < entity.getVoucherInfo().size(); i++) {
                        if (voucherInfo.length() > 0) {
                            voucherInfo.append(" 丨 ");
                        }
                        voucherInfo.append(entity.getVoucherInfo().get(i));
                    }
                    holder.setTextNotHide(R.id.tv_voucher_info, voucherInfo.toString());
                }
                holder.setVisibleFake(R.id.tv_voucher_info, voucherInfo.length() != 0);
                RecyclerView recyclerView = holder.getView(R.id.rv_store);
                // A new horizontal layout manager and child adapter are made on every bind, so a
                // recycled row never keeps the labels of the shop it showed before. Rows with null
                // or empty classify keep the child adapter's empty list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(ShopSearchActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                lableAdapter = getChildAdapter();
                if (entity.getClassify() != null) {
                    if (entity.getClassify().size() != 0) {
                        lableAdapter.setmItems(entity.getClassify());
                    }
                }
                recyclerView.setAdapter(lableAdapter);
                // A tap on a label acts like a tap on the whole shop item
                lableAdapter.setOnItemClickListener((itemView, viewHolder, item, itemPosition) ->
                        holder.getConvertView().performClick());
            }
        };
    }

    private MultiItemTypeAdapter<ClassifyItemEntity> getChildAdapter() {
        // Starts from a fresh empty list that setmItems replaces when the shop has labels. Names
        // pass through getNotNullStr before display.
        return new BaseAdapter<ClassifyItemEntity>(this, R.layout.item_lable, new ArrayList<>()) {

            @Override
            protected void convert(CommonHolder holder, ClassifyItemEntity entity, int position) {

                holder.setText(R.id.tv_classify, CommonUtil.getNotNullStr(entity.getClassifyName()));
            }

        };
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, LifeShopItemEntity entity, int position) {
        super.onItemClick(view, holder, entity, position);
        // Skips null entries and taps that beFastItemClick rejects. The detail screen receives the
        // shop id under the key value_1.
        if (entity == null || beFastItemClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("value_1", entity.getShopId());
        startActivity(LifeShopDetailsActivity.class, bundle);
    }

    /**
     * Holds the latest search or history load so the next loadData can cancel it.
     */
    private Disposable disposable;

    @Override
    protected void loadData(final int page) {
        // Disposing the previous load first stops a slower earlier search or history read from
        // writing into mItems after a newer one, for example a page 1 search finishing after the
        // user cleared the box.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        String content = CommonUtil.getEditText(etSearch);
        // An empty query means history mode; any text runs a search for the requested page.
        if (TextUtils.isEmpty(content)) {
            updateHistory();
        } else {
            requestSearch(content, page);
        }
    }

    private void requestSearch(String key, final int page) {
        // Hides history and shows the result list before the request, which showState and
        // initState later rely on to show the no-results message.
        llHistory.setVisibility(View.GONE);
        mLayoutRefresh.setVisibility(View.VISIBLE);
        RegionEntity location = AppContent.getInstance().getLocation();
        // The key is saved to history on every call, including later pages of the same query.
        SearchDBUtils.getInstance().updateHistory(key);
        // The category label's tag holds the selected category and is null until one is picked.
        // Its parent code and id narrow the request, and both stay null without a selection.
        ShopClassifyEntity classify = (ShopClassifyEntity) tvClassify.getTag();
        String topClassifyCode = classify != null ? classify.getParentClassifyCode() : null;
        Long classifyId = classify != null ? classify.getClassifyId() : null;
        disposable = NetService.getInstance().shopList(location, null, topClassifyCode, classifyId, key, page)
                .compose(bindLifeCycle())
                .subscribeWith(new CustomApiCallback<PageListEntity<LifeShopItemEntity>>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 100000);
                    }

                    @Override
                    protected void onResultNext(PageListEntity<LifeShopItemEntity> data) {
                        // Page 1 replaces the list and later pages append. The total page count is
                        // passed on so the base class can tell whether more pages remain.
                        if (1 == page) {
                            mItems.clear();
                        }
                        if (CommonUtil.isNotEmpty(data.getContent())) {
                            mItems.addAll(data.getContent());
                        }
                        loadingComplete(true, data.getTotalPages());
                    }
                });
    }

    private void updateHistory() {
        llHistory.setVisibility(View.VISIBLE);
        mLayoutRefresh.setVisibility(View.GONE);
        // Reads up to the 30 newest history entries on a new thread and delivers them on the main
        // thread, where the views are touched.
        disposable = Observable.just(30)
                .subscribeOn(Schedulers.newThread()).map(limit -> SearchDBUtils.getInstance().getLatestHistory(limit)).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CustomApiCallback<List<SearchHistoryEntity>>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<SearchHistoryEntity> data) {
                        // Clears shop results and reports a single finished page, so the hidden
                        // result list holds nothing, then rebuilds every tag. The delete icon
                        // shows only when there is history.
                        mItems.clear();
                        cflHistory.removeAllViews();
                        imgDeleteHistory.setVisibility(CommonUtil.isNotEmpty(data) ? View.VISIBLE : View.GONE);
                        loadingComplete(true, 1);
                        for (SearchHistoryEntity datum : data) {
                            TextView tvTag = (TextView) LayoutInflater.from(ShopSearchActivity.this)
                                    .inflate(R.layout.fragment_search_history_tag, cflHistory, false);
                            cflHistory.addView(tvTag);
                            tvTag.setText(CommonUtil.getNotNullStr(datum.getKeyWord()));
                            // A tag click reuses its own displayed text as the query.
                            tvTag.setOnClickListener(v -> {
                                if (v instanceof TextView) {
                                    onTagClick(((TextView) v).getText().toString());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Setting non-empty text does not refresh through the text watcher, so this refreshes directly
     * unless the keyboard is up, in which case hiding it will.
     */
    private void onTagClick(String text) {
        etSearch.setText(CommonUtil.getNotNullStr(text));
        etSearch.setSelection(etSearch.getText().length());
        if (!keyboardShowing) {
            autoRefresh();
        }
    }

    @OnClick({R.id.img_clear, R.id.img_delete_history, R.id.tv_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                // Emptying the box returns to history mode, with the cursor placed at the end as
                // for tags.
                etSearch.setText("");
                etSearch.setSelection(etSearch.getText().length());
                if (!keyboardShowing) {
                    autoRefresh();
                }
                break;
            case R.id.img_delete_history:
                deleteHistory();
                break;
            case R.id.tv_classify:
                showClassifyWindow();
                break;
        }
    }

    /**
     * Built once with the category list and reused for later taps.
     */
    private LifeClassifyWindow classifyWindow;
    /**
     * True while the category request is in flight, so repeated taps do not start a second
     * request. It is reset on both outcomes, so a failed load can be retried by tapping again.
     */
    private boolean requestingClassify;

    private void showClassifyWindow() {
        if (classifyWindow == null) {
            if (requestingClassify) {
                return;
            }
            requestingClassify = true;
            AppContent.getInstance().getShopClassifies().compose(bindLifeCycle())
                    .subscribe(new CustomApiCallback<List<ShopClassifyEntity>>() {
                        @Override
                        protected void onResultError(ApiException ex) {
                            showToast(ex.getDisplayMessage());
                            requestingClassify = false;
                        }

                        @Override
                        protected void onResultNext(List<ShopClassifyEntity> data) {
                            // A null result becomes an empty list so the window still opens. An
                            // entry named 全部 is inserted at index 0, ahead of the fetched
                            // categories.
                            List<ShopClassifyEntity> shopClassifyEntityList = data;
                            if (shopClassifyEntityList == null) {
                                shopClassifyEntityList = new ArrayList<>();
                            }
                            shopClassifyEntityList.add(0, new ShopClassifyEntity("全部", null, 0L, null));
                            showClassifyWindow(tvClassify, (ShopClassifyEntity) tvClassify.getTag(), shopClassifyEntityList);
                            requestingClassify = false;
                        }
                    });
        } else {
            // The list is only used to build the window, so null is passed once the window exists.
            showClassifyWindow(tvClassify, (ShopClassifyEntity) tvClassify.getTag(), null);
        }
    }

    private void showClassifyWindow(TextView view, ShopClassifyEntity classifyEntity, List<ShopClassifyEntity> shopClassifyEntityList) {
        if (classifyWindow == null) {
            classifyWindow = new LifeClassifyWindow(this, shopClassifyEntityList);
            // Choosing a category stores it as the label's tag and shows its name, then refreshes
            // so loadData searches with it.
            classifyWindow.setOnFilterClickListener(item -> {
                tvClassify.setTag(item);
                tvClassify.setText(CommonUtil.getNotNullStr(item.getClassifyName()));
                autoRefresh();
            });
            classifyWindow.setOnDismissListener(() -> view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)));
        }
        if (!classifyWindow.isShowing()) {
            // The label turns bold while the window is open and back to normal on dismiss. The
            // current category's id, or 0 when there is no selection or its id is null, is passed
            // to the window along with the anchor.
            Long classifyId = classifyEntity != null ? classifyEntity.getClassifyId() : null;
            view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            classifyWindow.showAsDropDown(view, classifyId != null ? classifyId : 0L);
        }
    }

    private void deleteHistory() {
        showProgressDialog(R.string.wait);
        // The icon stays disabled until the background delete finishes or fails, which blocks
        // repeated deletes. Both outcomes hide the progress dialog and re-enable the icon.
        imgDeleteHistory.setEnabled(false);
        // The value from getSelfId is handed to deleteHistory on a new thread. The result returns
        // on the main thread, and success reloads through onfresh.
        Observable.just(AppContent.getInstance().getSelfId())
                .subscribeOn(Schedulers.newThread()).map(aLong -> {
            SearchDBUtils.getInstance().deleteHistory(aLong);
            return true;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<Boolean>() {

                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        imgDeleteHistory.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(Boolean data) {
                        showToast("删除成功");
                        hideProgress();
                        imgDeleteHistory.setEnabled(true);
                        onfresh();
                    }
                });
    }

    @Override
    protected void showState(int state) {
        // States 2 and 3 show loading and error text. For state 1 the empty message appears only
        // when the history panel is hidden, so history mode never reads as a search with no
        // results.
        switch (state) {
            case 2:
                stateLayout.showProgressView(getString(R.string.loading));
                break;
            case 3:
                stateLayout.showErrorView(getString(R.string.error));
                break;
            case 1:
                if (llHistory.getVisibility() != View.VISIBLE) {
                    stateLayout.showEmptyView("没有搜索到数据");
                } else {
                    stateLayout.showContentView();
                }
                break;
            case 0:
                stateLayout.showContentView();
                break;
        }
    }

    @Override
    protected void initState(boolean success) {
        if (success) {
            // An empty first page shows plain content in history mode and the no-results message
            // after a search. On failure only page 1 shows the error view, so a failed later page
            // leaves loaded rows in place.
            if (mCurrPage == 1 && mItems.size() == 0) {
                if (llHistory.getVisibility() == View.VISIBLE) {
                    stateLayout.showContentView();
                } else {
                    stateLayout.showEmptyView("没有搜索到数据");
                }
            } else {
                stateLayout.showContentView();
            }
        } else {
            if (mCurrPage == 1) {
                stateLayout.showErrorView(getString(R.string.error));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus returns to the search box each time the screen resumes.
        etSearch.requestFocus();
    }

    @Override
    protected void setDivider() {
        // Transparent 10dp dividers act as spacing between shop rows.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent).sizeResId(R.dimen.dp_10).build());
    }

    @Override
    protected void onDestroy() {
        // Disables the keyboard helper registered in initViews before the base class tears the
        // screen down.
        if (softKeyboardUtils != null) {
            softKeyboardUtils.disable();
        }
        super.onDestroy();
    }
}
