/*
 * Lets the user search for places by keyword within a city and returns the chosen PoiItem to the
 * caller under the "value_1" extra. Changes to the search box, debounced by 500 ms, lead either to
 * onfresh (empty text) or to autoRefresh (other text). loadData reads the box again and picks
 * between an AMap POI query run on an io thread and a read of the latest search history from
 * SearchDBUtils. Both loads are held in the shared disposable, so a newer load cancels an older
 * one. Search rows go into mItems for SearchPoiAdapter; history entries become tag views in the
 * flow layout, and a tag click writes its keyword back into the box, which starts the cycle again.
 */
package com.dorrerio.very.pet.uis.activities.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.SearchHistoryEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.uis.adapters.SearchPoiAdapter;
import com.dorrerio.very.pet.uis.widgets.CustomFlowLayout;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.SearchDBUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.nets.exceptions.ResultException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingLoadingActivity;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 地址搜索
 */
public class PoiSearchActivity extends BaseStateRefreshingLoadingActivity<Object> {
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_delete_history)
    ImageView imgDeleteHistory;
    @BindView(R.id.cfl_history)
    CustomFlowLayout cflHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;

    /**
     * Assigned only in getTitleText. When it is empty, onResultNext adds no header row before the
     * POI rows.
     */
    private String city;
    /**
     * Kept so onResultNext can hand the current keyword to the adapter.
     */
    private SearchPoiAdapter searchPoiAdapter;
    /**
     * Holds the latest search or history subscription so loadData can dispose it. deleteHistory's
     * subscription is not stored here.
     */
    private Disposable disposable;

    /**
     * Besides returning the title, reads the city from the "value_1" intent extra. This is the
     * only assignment of city, so requestSearch uses whatever was read here.
     */
    @Override
    protected String getTitleText() {
        //获取城市名称
        city = CommonUtil.getNotNullStr(getIntent().getStringExtra("value_1"));
        return "搜索位置";
    }

    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed, so the empty box
     * is also handled once the 500 ms debounce has passed. Typing "park" quickly gives one
     * emission for "park", not four.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        //监听 Et输入框的改变状态
        RxTextView.textChanges(etSearch)
                //输入停止500ms后发送最新的内容
                .debounce(500, TimeUnit.MILLISECONDS)
                //event回调的线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(s -> {
                    //根据ET是否有值来显示清除的显示隐藏
                    imgClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    //根据ET是否有值来显示请求搜索结果的列表或历史搜索结果列表
                    if (TextUtils.isEmpty(s)) {
                        // Empty text, including that initial emission, refreshes into the history
                        // view.
                        onfresh();
                    } else {
                        // The value of s is not passed on. loadData reads the box itself, so it
                        // acts on the text present at load time.
                        autoRefresh();
                    }
                });
    }

    /**
     * mItems mixes String header rows with PoiItem rows, which is why the adapter is typed on
     * Object.
     */
    @Override
    protected MultiItemTypeAdapter<Object> getAdapter() {
        //传递结果列表给Rv的Adapter
        searchPoiAdapter = new SearchPoiAdapter(this, mItems);
        return searchPoiAdapter;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
        super.onItemClick(view, holder, item, position);
        // Only PoiItem rows close the screen; a click on the String header row does nothing here.
        // The PoiItem is returned with RESULT_OK.
        if (item instanceof PoiItem) {
            Intent intent = new Intent();
            intent.putExtra("value_1", (PoiItem) item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected boolean isShowDivider() {
        return false;
    }

    /**
     * The page argument is ignored. Every branch loads page 1 and reports completion with page 1.
     */
    @Override
    protected void loadData(int page) {
        // A search or history load still running is dropped, so its late result cannot replace
        // the current one.
        if (disposable != null)
            disposable.dispose();
        //根据编辑框是否为空加载相应的数据
        String edit = CommonUtil.getEditText(etSearch);
        // An empty query clears the list, reports success and loads the history. initState then
        // shows content, not the empty view, because the text is empty.
        if (TextUtils.isEmpty(edit)) {
            mItems.clear();
            loadingComplete(true, 1);
            updateHistory();
        } else {
            requestSearch(edit);
        }
    }

    /**
     * Hides the history area and shows the result list, then queries with the keyword, an empty
     * type string and the city.
     */
    private void requestSearch(String keyWord) {
        llHistory.setVisibility(View.GONE);
        mLayoutRefresh.setVisibility(View.VISIBLE);
        //设置关键字和搜索类型
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
        //每页最大条数
        query.setPageSize(10);//设置每页最多返回多少条poiitem
        // Only the first page, of at most 10 items, is ever requested.
        query.setPageNum(1);//设置查询页码
        // Observable.just builds the PoiSearch right away on the calling thread. The blocking
        // searchPOI call inside flatMap runs on the io scheduler set by subscribeOn.
        disposable = Observable.just(new PoiSearch(this, query))
                //PoiSearch.searchPOI()去搜索返回结果实体PoiResult
                //转化返回结果中的List<PoiItem>
                .flatMap(poiSearch -> {
                    ArrayList<PoiItem> poiItemArrayList;
                    try {
                        // A null POI list and an AMapException both become an empty list. A failed
                        // search therefore reaches onResultNext and shows as no results, not as
                        // the error view.
                        poiItemArrayList = poiSearch.searchPOI().getPois();
                        if (poiItemArrayList == null)
                            poiItemArrayList = new ArrayList<>();
                    } catch (AMapException e1) {
                        e1.printStackTrace();
                        poiItemArrayList = new ArrayList<>();
                    }
                    return Observable.just(poiItemArrayList);
                })
                //background转换线程
                .subscribeOn(Schedulers.io())
                //ui绑定线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindLifeCycle())
                .subscribeWith(new CustomApiCallback<ArrayList<PoiItem>>() {
                    // Toasts the message, and loadingComplete(false) lets initState show the error
                    // view for page 1.
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    public void onResultNext(ArrayList<PoiItem> poiItems) {
                        if (poiItems != null) {
                            mItems.clear();
                            // With city set, a String header row comes first. For example, city
                            // "X" and keyword "park" give the header, then the POI rows.
                            if (!TextUtils.isEmpty(city))
                                mItems.add(String.format("以下是在%s搜索\"%s\"的结果", city, keyWord));
                            mItems.addAll(poiItems);
                            searchPoiAdapter.setKeyWord(keyWord);
                            loadingComplete(true, 1);
                        } else {
                            throw new ResultException(9002, "AMap PoiSearch error!");
                        }
                    }
                });
    }

    private void updateHistory() {
        //选择历史的记录
        llHistory.setVisibility(View.VISIBLE);
        mLayoutRefresh.setVisibility(View.GONE);
        // 30 is the number of latest history entries read. The read runs on a new thread, and the
        // tags are built on the main thread.
        disposable = Observable.just(30)
                //background转换线程
                .subscribeOn(Schedulers.newThread())
                .map(count -> SearchDBUtils.getInstance().getLatestHistory(count))
                //ui绑定线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new CustomApiCallback<List<SearchHistoryEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(false, 1);
                    }

                    @Override
                    protected void onResultNext(List<SearchHistoryEntity> searchHistoryEntities) {
                        // Clears the hidden list so that no stale search rows stay in mItems while
                        // history is shown.
                        mItems.clear();
                        // Without removing the old tags, each refresh would append a second copy
                        // of the history.
                        cflHistory.removeAllViews();
                        // The delete icon shows only when there is at least one history entry.
                        imgDeleteHistory.setVisibility(CommonUtil.isNotEmpty(searchHistoryEntities)
                                ? View.VISIBLE : View.GONE);
                        loadingComplete(true, 1);
                        //循环迭代这些搜索的数据
                        for (SearchHistoryEntity temp : searchHistoryEntities) {
                            //初始化tv
                            final TextView textView = (TextView) LayoutInflater.from(PoiSearchActivity.this).
                                    inflate(R.layout.fragment_search_history_tag, cflHistory, false);
                            //加入到流式布局
                            cflHistory.addView(textView);
                            //设置显示的keyWord
                            textView.setText(CommonUtil.getNotNullStr(temp.getKeyWord()));
                            //设置点击事件
                            textView.setOnClickListener(view -> {
                                //处理流式布局中的标记tag里的textView的点击之后的执行的事件
                                if (view instanceof TextView)
                                    onTagClick(((TextView) view).getText().toString());
                            });
                        }
                    }
                });
    }

    /**
     * Setting the text fires the textChanges stream, so a search for this keyword runs after the
     * 500 ms debounce.
     */
    private void onTagClick(String keyWord) {
        //处理流式布局中的标记tag里的textView的点击之后的执行的事件
        //把点击的tag的text设为ET的text
        etSearch.setText(CommonUtil.getNotNullStr(keyWord));
        //设置ET控件的cursor
        etSearch.setSelection(etSearch.getText().length());
    }

    @Override
    protected void initStateLayout() {
        super.initStateLayout();
        // Starts on the content view so the history area is visible before any load completes.
        stateLayout.showContentView();
    }

    /**
     * On success for page 1, the empty view appears only when the list is empty and the box has
     * text. For example, "zzz" with no POIs and no city shows the empty view. Failure shows the
     * error view only on page 1.
     */
    @Override
    protected void initState(boolean isSuccess) {
        if (isSuccess) {
            if (mCurrPage == 1 && mItems.size() == 0 && !TextUtils.isEmpty(CommonUtil.getEditText(etSearch))) {
                stateLayout.showEmptyView(getEmptyTip());
            } else {
                stateLayout.showContentView();
            }
        } else if (mCurrPage == 1) {
            stateLayout.showErrorView(getString(R.string.error));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_poi_search;
    }

    @OnClick({R.id.img_clear, R.id.tv_cancel, R.id.img_delete_history})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any case runs.
        if (beFastClick())
            return;
        switch (view.getId()) {
            //清除搜索的词
            case R.id.img_clear:
                // Clearing the text goes through the textChanges stream to onfresh, which shows
                // the history again.
                etSearch.setText("");
                etSearch.setSelection(etSearch.getText().length());
                break;
            //删除搜索的历史词
            case R.id.img_delete_history:
                deleteHistory();
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * Deletes the history of the user id from AppContent on a new thread. The icon is disabled
     * until either callback re-enables it, so a second tap cannot start a parallel delete. On
     * success the screen refreshes to reload the history.
     */
    private void deleteHistory() {
        showProgressDialog(R.string.wait);
        imgDeleteHistory.setEnabled(false);
        Observable.just(AppContent.getInstance().getSelfId())
                .subscribeOn(Schedulers.newThread())
                .map(aLong -> {
                    SearchDBUtils.getInstance().deleteHistory(aLong);
                    return true;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CustomApiCallback<Boolean>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        hideProgress();
                        imgDeleteHistory.setEnabled(true);
                    }

                    @Override
                    protected void onResultNext(Boolean aBoolean) {
                        showToast("删除成功");
                        hideProgress();
                        imgDeleteHistory.setEnabled(true);
                        onfresh();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests focus for the search box each time the screen resumes.
        etSearch.requestFocus();
    }

    /**
     * Returns false to the base class's check. The first load in this class comes from the empty
     * text seen by the initViews subscription.
     */
    @Override
    public boolean isAutoRefresh() {
        return false;
    }
}
