/*
 * Lets the user pick a city and hands the choice back to the calling screen as a RegionEntity
 * under the extra "value_1" with RESULT_OK, then finishes. onRefresh loads the city list from
 * AppContent, sorts it by pinyin, pulls out the hot cities and feeds both lists to CityAdapter.
 * The side index bar scrolls the list to the first city whose acronym matches the chosen letter.
 * Taps on a city become a region through onCityChoosed. Taps on the header or the current-city row
 * return the stored location instead.
 */
package com.dorrerio.very.pet.uis.activities.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.AMapCityEntity;
import com.dorrerio.very.pet.entities.RegionEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.uis.adapters.BaseAdapterWithHF;
import com.dorrerio.very.pet.uis.adapters.CityAdapter;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.FormatUtils;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseStateRefreshingActivity;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityActivity extends BaseStateRefreshingActivity implements BaseAdapterWithHF.OnItemClickListener<AMapCityEntity> {
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_city)
    TextView tvCity;

    private CityAdapter cityAdapter;

    private LinearLayoutManager layoutManager;

    private List<AMapCityEntity> cities = new ArrayList<>();
    private List<AMapCityEntity> hots = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The header shows the current location's city name, formatted by FormatUtils.
        tvCity.setText(FormatUtils.getInstance().getCityName(AppContent.getInstance().getLocation().getCity()));
        cityAdapter = new CityAdapter(this);
        cityAdapter.setOnItemClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(cityAdapter);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while the first item is fully visible, so a
                // downward drag in the middle of the list scrolls instead of refreshing.
                mLayoutRefresh.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
        // The first label jumps to the top of the list, where the header with hot cities sits; the
        // letters jump into the sorted city list.
        sideBar.setIndexItems("热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        sideBar.setOnSelectIndexItemListener(index -> {
            if (!TextUtils.equals("热", index)) {
                List<AMapCityEntity> entities = cityAdapter.getDatas();
                for (int i = 0; i < entities.size(); i++) {
                    // Acronyms are upper-cased to match the letter labels. The first match wins,
                    // which relies on the pinyin sort in onRefresh grouping letters together. The
                    // target position adds the header count because adapter positions include
                    // headers: with one header and the first "B" city at data index 5, the list
                    // scrolls to 6. If no city matches, nothing scrolls.
                    if (TextUtils.equals(entities.get(i).getAcronyms().toUpperCase(), index)) {
                        rvContent.scrollToPosition(cityAdapter.getHeaderCount() + i);
                        break;
                    }
                }
            } else {
                rvContent.scrollToPosition(0);
            }
        });
    }

    /**
     * A city matches when its name contains the keyword as typed, or its pinyin contains the
     * lower-cased keyword. Entries with an empty name are skipped, and a null pinyin counts as an
     * empty string.
     */
    private List<? extends AMapCityEntity> getSearchResult(String keyWord) {
        List<AMapCityEntity> searchs = new ArrayList<>();
        for (AMapCityEntity entity :
                cities) {
            if (!TextUtils.isEmpty(entity.getName())) {
                if (entity.getName().contains(keyWord) || CommonUtil.getNotNullStr(entity.getPingYin()).contains(keyWord.toLowerCase())) {
                    searchs.add(entity);
                }
            }
        }
        return searchs;
    }

    @Override
    public void onRefresh() {
        AppContent.getInstance().getCities()
                .compose(this.bindLifeCycle())
                .subscribe(new CustomApiCallback<List<AMapCityEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(List<AMapCityEntity> data) {
                        // An empty or null result reports code 1 and leaves the previously loaded
                        // lists and adapter contents as they were.
                        if (data == null || data.size() < 1) {
                            loadingComplete(1);
                        } else {
                            // Entries with a null or empty pinyin sort first.
                            Collections.sort(data, (o1, o2) -> {
                                // Null entries compare equal to everything, so they stay wherever
                                // the sort leaves them.
                                if (o1 != null && o2 != null)
                                    return CommonUtil.getNotNullStr(o1.getPingYin()).compareTo(CommonUtil.getNotNullStr(o2.getPingYin()));
                                else return 0;
                            });
                            // Hot cities are collected after sorting, so they keep pinyin order,
                            // and the list is cleared first so repeated refreshes don't duplicate
                            // them.
                            hots.clear();
                            for (AMapCityEntity entity : data) {
                                if (entity.isHot()) {
                                    hots.add(entity);
                                }
                            }
                            // The city list is replaced rather than appended, which keeps search
                            // results and adapter data in step with the latest load.
                            cities.clear();
                            cities.addAll(data);
                            cityAdapter.refreshHot(hots);
                            cityAdapter.refreshDatas(cities);
                            loadingComplete(0);
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_city;
    }

    @Override
    protected String getTitleText() {
        return "选择城市";
    }


    @Override
    public void onItemClick(View view, int position, AMapCityEntity item, BaseAdapterWithHF<AMapCityEntity> adapter) {
        // A non-null item picks that city when the position is -100 or the tap landed on the name
        // view.
        if (item != null && (position == -100 || view.getId() == R.id.tv_name)) {
            onCityChoosed(item);
            return;
        }
        // A null item means a header view was tapped. The city view returns a city built from the
        // location's city name, with the other fields resolved in onCityChoosed. The location view
        // returns the stored location unchanged, and any other view id does nothing.
        if (item == null) {
            RegionEntity region = AppContent.getInstance().getLocation();
            switch (view.getId()) {
                case R.id.tv_city:
                    onCityChoosed(new AMapCityEntity(region.getCity()));
                    break;
                case R.id.tv_location:
                    Intent intent = new Intent();
                    intent.putExtra("value_1", AppContent.getInstance().getLocation());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    private void onCityChoosed(AMapCityEntity entity) {
        if (entity != null) {
            RegionEntity region = new RegionEntity();
            region.setName(FormatUtils.getInstance().getCityName(entity.getName()));
            region.setCity(entity.getName());
            // The center string is parsed into a pair read as longitude at index 0 and latitude at
            // index 1.
            double[] lanlat = FormatUtils.getInstance().getCenterLatLon(entity.getCenter());
            region.setLongitude(lanlat[0]);
            region.setLatitude(lanlat[1]);
            // The region keeps the raw city name in city and the formatted one in name, matching
            // how the header displays it.
            region.setAdCode(entity.getAdcode());
            Intent intent = new Intent();
            intent.putExtra("value_1", region);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Tapping the current-city row returns the stored location as is, the same result as the
     * header's location view.
     */
    @OnClick(R.id.ll_city)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("value_1", AppContent.getInstance().getLocation());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void statusbarLightMode() {
        // White status bar with light-mode (dark) icons, set through both helpers.
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }
}
