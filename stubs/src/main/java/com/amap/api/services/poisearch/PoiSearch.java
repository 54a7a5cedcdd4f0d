/*
 * Stand-in for AMap search's PoiSearch: keyword search over PlaceList. A hit is a place whose name
 * contains the keyword, in the query's city when one is given (a city such as "成都" or "成都市");
 * the type is not used. Results are paged by the query's page size and 1-based page number.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public static class Query {
        private final String keyword, city;
        private int pageSize = 20, pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public PoiResult searchPOI() throws AMapException {
        ArrayList<PoiItem> pois = new ArrayList<>();
        int skip = (query.pageNum - 1) * query.pageSize;
        for (PlaceList.Place p : PlaceList.PLACES) {
            if (p.name.contains(query.keyword) && (TextUtils.isEmpty(query.city) || p.city.startsWith(query.city))
                    && skip-- <= 0 && pois.size() < query.pageSize)
                pois.add(new PoiItem(p));
        }
        return new PoiResult(pois);
    }
}
