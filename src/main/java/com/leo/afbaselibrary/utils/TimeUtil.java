/*
 * Formats epoch milliseconds as text and as calendar fields in the device's default time zone,
 * gives relative ages for recent times, and parses "yyyy-MM-dd HH:mm:ss" text back to
 * milliseconds.
 */
package com.leo.afbaselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds for display (default time zone) and parses picker times.
 */
public class TimeUtil {

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat is made for each call, since that class is not thread-safe and
        // must not be shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getYmdHmTime(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String getYmdHmTimeDot(long time) {
        return format("yyyy.MM.dd HH:mm", time);
    }

    public static String getYmdTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * Date in words, e.g. "2019年06月25日" (also the day key of the sign tips).
     */
    public static String getYMdTime(long time) {
        return format("yyyy年MM月dd日", time);
    }

    public static String getHmTime(long time) {
        return format("HH:mm", time);
    }

    /**
     * "刚刚", "N分钟前", "N小时前", "N天前" within a week, otherwise the date.
     */
    public static String getRecentlyTime(long time) {
        // Whole minutes, rounded down; a future time gives a negative count and so "刚刚".
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            // Whole units only, e.g. 150 minutes gives "2小时前" and 2 days 23 hours gives "2天前".
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return getYmdTime(time);
    }

    /**
     * Parses "y-M-d H:m:s" text; 0 when it cannot be read.
     */
    public static long getLongTime(String text) {
        try {
            // The seconds are required: text in "yyyy-MM-dd HH:mm" form fails and yields 0, the
            // same value as the epoch itself.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static int field(long time, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    public static int getYear(long time) {
        return field(time, Calendar.YEAR);
    }

    /**
     * Month 1-12.
     */
    public static int getMonth(long time) {
        // Calendar months count from 0, hence the +1.
        return field(time, Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return field(time, Calendar.DAY_OF_MONTH);
    }
}
