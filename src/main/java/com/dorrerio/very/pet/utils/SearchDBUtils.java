/*
 * Keeps a per-user search history in a LitePal table. Every query is filtered by the current user
 * id from AppContent, except deleteHistory, which takes the user id as an argument. updateHistory
 * writes keywords and getLatestHistory reads them back newest first. A keyword already stored for
 * the user only gets its latestTime refreshed, so writes through updateHistory keep one row per
 * keyword and user.
 */
package com.dorrerio.very.pet.utils;

import android.content.ContentValues;
import android.text.TextUtils;

import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.SearchHistoryEntity;

import java.util.List;

import org.litepal.LitePal;

/**
 * 数据库助手类
 */

public class SearchDBUtils {
    private static SearchDBUtils dbUtils;

    public static SearchDBUtils getInstance() {
        if (dbUtils == null) {
            dbUtils = new SearchDBUtils();
        }
        return dbUtils;
    }

    /**
     * Function: 获取最近的历史记录
     */
    public List<SearchHistoryEntity> getLatestHistory(int size) {
        // The limit is applied after sorting by latestTime descending, so a size of 5 returns the
        // user's five most recent keywords, or fewer if fewer are stored.
        return LitePal.where("userId = ?", String.valueOf(AppContent.getInstance().getSelfId()))
                .order("latestTime desc").limit(size).find(SearchHistoryEntity.class);
    }

    /**
     * Function : 保存 & 更新历史记录
     *
     * @param keyWord 搜索关键字
     */
    public void updateHistory(String keyWord) {
        // Null or empty keywords are ignored and nothing is stored.
        if (TextUtils.isEmpty(keyWord)) return;
        if (CommonUtil.isNotEmpty(LitePal.where("keyWord = ? and userId = ?",
                keyWord, String.valueOf(AppContent.getInstance().getSelfId())).find(SearchHistoryEntity.class))) {
            // update
            ContentValues values = new ContentValues();
            values.put("latestTime", System.currentTimeMillis());
            // Refreshing only latestTime moves the keyword to the top of getLatestHistory without
            // adding a second row.
            LitePal.updateAll(SearchHistoryEntity.class, values,
                    "keyWord = ? and userId = ?", keyWord, String.valueOf(AppContent.getInstance().getSelfId()));
        } else {
            // save
            try {
                new SearchHistoryEntity(keyWord, System.currentTimeMillis(), AppContent.getInstance().getSelfId()).saveThrows();
            } catch (Exception e) {
                // A failed save is only logged, and the caller is not told.
                e.printStackTrace();
            }
        }
    }

    public void deleteHistory(long userId) {
        LitePal.deleteAll(SearchHistoryEntity.class, "userId = ?", String.valueOf(userId));
    }
}
