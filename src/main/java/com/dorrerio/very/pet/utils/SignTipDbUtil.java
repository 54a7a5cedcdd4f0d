/*
 * Tracks whether the current user has already been shown today's sign-in tip, storing one row per
 * user and day keyed by the date text from TimeUtil. insertRecord marks today as shown and
 * todaySignTip checks that mark. deleteHistoryRecords drops the user's rows for other days.
 */
package com.dorrerio.very.pet.utils;

import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.SignTipRecordEntity;
import com.leo.afbaselibrary.utils.TimeUtil;

import org.litepal.LitePal;

/**
 * 记录当天的签到提示
 */
public class SignTipDbUtil {
    private static SignTipDbUtil signTipDbUtil;

    public static SignTipDbUtil getInstance() {
        if (signTipDbUtil == null) {
            signTipDbUtil = new SignTipDbUtil();
        }
        return signTipDbUtil;
    }

    public boolean todaySignTip() {
        // Only existence matters, so at most one row is fetched.
        return CommonUtil.isNotEmpty(LitePal.where("userId = ? and dateText = ?",
                String.valueOf(AppContent.getInstance().getSelfId()), TimeUtil.getYMdTime(System.currentTimeMillis())).limit(1).find(SignTipRecordEntity.class));
    }

    public void insertRecord() {
        String todayText = TimeUtil.getYMdTime(System.currentTimeMillis());
        long userId = AppContent.getInstance().getSelfId();
        // Checking first keeps at most one row per user and day as long as records are only added
        // here.
        if (CommonUtil.isEmpty(LitePal.where("userId = ? and dateText = ?",
                String.valueOf(userId), todayText).find(SignTipRecordEntity.class))) {
            try {
                new SignTipRecordEntity(todayText, userId).saveThrows();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除非当天的记录
     */
    public void deleteHistoryRecords() {
        // 删除以往的记录
        try {
            // The != match removes every date other than today, including later dates if the
            // device clock has gone back.
            LitePal.deleteAll(SignTipRecordEntity.class, "userId = ? and dateText != ?",
                    String.valueOf(AppContent.getInstance().getSelfId()),
                    TimeUtil.getYMdTime(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods, this clears the rows of every user.
     */
    public void deleteAll() {
        LitePal.deleteAll(SignTipRecordEntity.class);
    }
}
