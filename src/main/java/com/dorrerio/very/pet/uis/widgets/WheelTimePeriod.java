/*
 * Each wheel's item index is an offset from that wheel's own minimum, and the minimum depends on
 * the wheels above it. getMonth and getDay therefore turn indexes back into values using
 * currentYear and the month. setRangDate only stores bounds, so it must come before setPicker, and
 * every method that touches the wheels needs setPicker to have run. Changing the year refills the
 * months and days, changing the month refills the days, and each refill keeps the previous value
 * rather than the previous index.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker over the year, month and day WheelViews whose ids setPicker gets (six ids in the
 * order year, month, day, hour, minute, second; type[i] shows or hides wheel i). The year runs
 * from startYear to endYear; the months of startYear begin at startMonth and the days of that
 * month at startDay (endMonth and endDay likewise), and each wheel follows the one before it.
 * Every turn of a wheel is reported to the OnSlidingListener.
 */
public class WheelTimePeriod {
    public WheelView wv_year, wv_month, wv_day;
    public int startYear = 1900, endYear = 2100, startMonth = 1, endMonth = 12, startDay = 1, endDay = 31;
    /** The year the month and day wheels were filled for. */
    public int currentYear;

    private final LinearLayout view;
    private final boolean[] type;
    private final int gravity;
    private final int textSize;
    private OnSlidingListener onSlidingListener;
    /** The month the day wheel was filled for. */
    private int dayMonth;

    public WheelTimePeriod(LinearLayout view, boolean[] type, int gravity, int textSize) {
        this.view = view;
        this.type = type;
        this.gravity = gravity;
        this.textSize = textSize;
    }

    /**
     * Either end may be null (kept as it is).
     */
    public void setRangDate(Calendar start, Calendar end) {
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
            startMonth = start.get(Calendar.MONTH) + 1;
            startDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
            endMonth = end.get(Calendar.MONTH) + 1;
            endDay = end.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Fills the wheels and centres year, month (zero-based, as Calendar.MONTH) and day, each kept
     * within the range.
     */
    public void setPicker(int year, int month, int day, int[] wheelIds) {
        // All ids get gravity, size and visibility, so type needs at least as many entries as
        // wheelIds. Only the first three wheels get adapters and listeners.
        for (int i = 0; i < wheelIds.length; i++) {
            WheelView wheel = view.findViewById(wheelIds[i]);
            wheel.setGravity(gravity);
            wheel.setTextSize(textSize);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        wv_year = view.findViewById(wheelIds[0]);
        wv_month = view.findViewById(wheelIds[1]);
        wv_day = view.findViewById(wheelIds[2]);
        wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));
        wv_year.setCurrentItem(year - startYear);
        // Read back from the wheel instead of taken from year, so currentYear always matches the
        // item the wheel shows.
        currentYear = startYear + wv_year.getCurrentItem();
        setMonths(month + 1, day);
        wv_year.setOnItemSelectedListener(index -> {
            // Read before currentYear changes, because the month and day offsets depend on it.
            // Example: with start 2020-05, month item 0 in 2020 is May, so oldMonth is 5. In 2021
            // the months start at 1, and May is selected as item 4.
            int oldMonth = getMonth(), oldDay = getDay(oldMonth);
            currentYear = startYear + index;
            setMonths(oldMonth, oldDay);
            onSliding();
        });
        wv_month.setOnItemSelectedListener(index -> {
            // dayMonth is the month the day wheel was filled for, so the old day is read with that
            // month's offset. Example: with start 2020-05-20, May's item 0 is day 20. After moving
            // to June the day wheel starts at 1, and day 20 becomes item 19.
            setDays(getDay(dayMonth));
            onSliding();
        });
        wv_day.setOnItemSelectedListener(index -> onSliding());
    }

    private void onSliding() {
        if (onSlidingListener != null) onSlidingListener.onSliding();
    }

    private void setMonths(int month, int day) {
        int min = currentYear == startYear ? startMonth : 1;
        wv_month.setAdapter(new NumericWheelAdapter(min, currentYear == endYear ? endMonth : 12));
        wv_month.setCurrentItem(month - min);
        setDays(day);
    }

    private void setDays(int day) {
        int month = dayMonth = getMonth();
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps the current day of the month from rolling the date into the next month, as
        // the 31st would in a 30-day month. getActualMaximum then gives, for example, 28 for
        // February 2021.
        calendar.set(currentYear, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = currentYear == startYear && month == startMonth ? startDay : 1;
        // In the end month, the last day is the smaller of endDay and the month's length.
        wv_day.setAdapter(new NumericWheelAdapter(min, currentYear == endYear && month == endMonth ? Math.min(last, endDay) : last));
        wv_day.setCurrentItem(day - min);
    }

    private int getMonth() {
        return (currentYear == startYear ? startMonth : 1) + wv_month.getCurrentItem();
    }

    private int getDay(int month) {
        return (currentYear == startYear && month == startMonth ? startDay : 1) + wv_day.getCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }

    /**
     * The wheels draw FILL dividers, the only type there is.
     */
    public void setDividerType(WheelView.DividerType dividerType) {
    }

    public void setTextColorOut(int color) {
        wv_year.setTextColorOut(color);
        wv_month.setTextColorOut(color);
        wv_day.setTextColorOut(color);
    }

    public void setTextColorCenter(int color) {
        wv_year.setTextColorCenter(color);
        wv_month.setTextColorCenter(color);
        wv_day.setTextColorCenter(color);
    }

    /**
     * The wheels carry no unit labels, so there is nothing to centre.
     */
    public void isCenterLabel(boolean centerLabel) {
    }

    public void setOnSlidingListener(OnSlidingListener onSlidingListener) {
        this.onSlidingListener = onSlidingListener;
    }

    /**
     * The centred date as "yyyy-MM-dd 00:00:00".
     */
    public String getTime() {
        // The fixed locale keeps the number formatting the same on every device.
        return String.format(Locale.CHINA, "%d-%02d-%02d 00:00:00", startYear + wv_year.getCurrentItem(), getMonth(), getDay(getMonth()));
    }

    public interface OnSlidingListener {
        void onSliding();
    }
}
