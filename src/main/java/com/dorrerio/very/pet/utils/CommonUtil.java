/*
 * Stateless static helpers that screens call directly. The coin, money and float formatters all
 * build a BigDecimal and most finish in plain, which decides how zero, trailing zeros and large
 * values print. The only shared state is the week-name table and one Random, and neither changes
 * after class loading.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.BannerInterface;
import com.leo.afbaselibrary.utils.AFUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * Small static helpers: null-safe texts, number and money formats (money in cents), masks and
 * comma lists.
 */
public class CommonUtil {
    /**
     * Indexed by day minus one, so the table order must stay Monday to Sunday.
     */
    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * One Random shared by every caller, so rapid calls do not each create a fresh seed.
     */
    private static final Random RANDOM = new Random();

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static String getNotNullStr(String text) {
        return getNotNullStr(text, "");
    }

    public static String getNotNullStr(String text, String def) {
        return text == null ? def : text;
    }

    public static String getNotEmptyStr(String text, String def) {
        return TextUtils.isEmpty(text) ? def : text;
    }

    /**
     * Unlike getNotEmptyStr there is no default, and a string of blanks comes back as "".
     */
    public static String getNotBlankStr(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The text of the view without surrounding blanks.
     */
    public static String getEditText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static boolean editTextIsEmpty(TextView textView) {
        return TextUtils.isEmpty(getEditText(textView));
    }

    /**
     * Coins as shown: below 10000 the number itself, then in 万 and 亿 with up to two decimals,
     * e.g. 12345 gives "1.23万".
     */
    public static String getCoinText(long coin) {
        long abs = Math.abs(coin);
        // Small values, negative ones included, skip BigDecimal and print exactly, so -9999 gives
        // "-9999".
        if (abs < 10000L) {
            return String.valueOf(coin);
        }
        boolean yi = abs >= 100000000L;
        // RoundingMode.DOWN truncates toward zero, so 19999 gives "1.99万" rather than "2万", and
        // -12345 gives "-1.23万". Through plain, 120000 becomes 12.00 and prints "12万", and
        // 100000000 prints "1亿".
        return plain(new BigDecimal(coin).divide(new BigDecimal(yi ? 100000000L : 10000L), 2, RoundingMode.DOWN)) + (yi ? "亿" : "万");
    }

    /**
     * Experience and other counts, the whole number.
     */
    public static String getLevelValueText(long value) {
        return String.valueOf(value);
    }

    /**
     * Cents as yuan with two decimals: 1234 gives "12.34", 1200 gives "12.00".
     */
    public static String getTwoMoney(long cents) {
        // valueOf with scale 2 reads the long as hundredths and always keeps two decimals, so -5
        // gives "-0.05".
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * Cents as yuan without trailing zeros: 1200 gives "12", 1230 gives "12.3".
     */
    public static String getMayTwoMoney(long cents) {
        return plain(BigDecimal.valueOf(cents, 2));
    }

    /**
     * Up to six decimals without trailing zeros: 1.5f gives "1.5".
     */
    public static String getMaySixFloat(float value) {
        // Float.toString is used so 0.1f starts as exactly "0.1" and not the longer binary value
        // of the float. HALF_UP then keeps six decimals, so 1.2345678f gives "1.234568". NaN or an
        // infinite value makes the BigDecimal constructor throw NumberFormatException.
        return plain(new BigDecimal(Float.toString(value)).setScale(6, RoundingMode.HALF_UP));
    }

    private static String plain(BigDecimal value) {
        // toPlainString is needed because stripTrailingZeros can leave a negative scale: 1200.00
        // strips to 1.2E+3 but prints "1200". Zero is answered directly, so a zero of any scale
        // prints "0".
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /**
     * 13800138000 gives "138****8000"; null gives "", numbers shorter than 7 digits are kept.
     */
    public static String getHideMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return getNotNullStr(mobile);
        }
        // Keeps the first three and the last four characters, so exactly seven gives "123****4567"
        // with nothing dropped.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static String hideCenterPhone(String mobile) {
        return getHideMobile(mobile);
    }

    /**
     * "M" gives "男", "F" gives "女", anything else "".
     */
    public static String getGenderValue(String sex) {
        return Constants.SexEnum.getAlias(sex);
    }

    /**
     * 1 gives "周一" up to 7 "周日"; other days give "".
     */
    public static String getWeekName(int day) {
        return day >= 1 && day <= 7 ? WEEK_NAMES[day - 1] : "";
    }

    public static String getVersion(Context context) {
        return AFUtil.getVersion(context);
    }

    /**
     * The item at index, or null when the list is null or the index out of range.
     */
    public static <T> T getSafeListItem(List<T> list, int index) {
        // A null element also returns null, so callers cannot tell it from an index that is out of
        // range.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /**
     * "a,b" gives [a, b]; empty parts are dropped, null gives an empty list.
     */
    public static List<String> splitToList(String text) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Items are trimmed before the empty check, so " a , ,b" gives [a, b], and duplicates
            // are kept.
            for (String item : text.split(",")) {
                if (!TextUtils.isEmpty(item.trim())) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    /**
     * Each picture URL of the list, split on separator, as a banner item.
     */
    public static List<BannerInterface> splitToBannerImage(String text, String separator) {
        List<BannerInterface> banners = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // The separator is a regular expression for String.split, so "|" or "." must be
            // escaped by the caller.
            for (String item : text.split(separator)) {
                if (!TextUtils.isEmpty(item.trim())) {
                    String url = item.trim();
                    // Each item is a lambda returning its own trimmed url, which needs
                    // BannerInterface to have one abstract method with no parameters.
                    banners.add(() -> url);
                }
            }
        }
        return banners;
    }

    public static String joinListToString(List<String> list) {
        // Joins with a bare comma and no spaces. splitToList reverses it only while no item
        // contains a comma or surrounding blanks.
        return list == null ? "" : TextUtils.join(",", list);
    }

    /**
     * A random number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // max must be at least min, or the bound is not positive and nextInt throws
        // IllegalArgumentException. For example, 3 and 5 give a bound of 3, so the result is 3, 4
        // or 5.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
