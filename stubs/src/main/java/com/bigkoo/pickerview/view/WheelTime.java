// Small working replacement of Android-PickerView's WheelTime for this project.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.Calendar;

/**
 * A date-time picker over the six WheelViews with ids year, month, day, hour, min and second inside the
 * given view (type[i] shows or hides wheel i). Years, months and days keep within the range given by
 * setRangDate (1900-01-01 to 2100-12-31 by default) and follow each other as the user turns them.
 */
public class WheelTime {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private final WheelView[] wheels = new WheelView[6];
    /** Value of item 0 of each wheel. */
    private final int[] min = new int[6];
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        Context context = view.getContext();
        for (int i = 0; i < 6; i++) {
            wheels[i] = view.findViewById(context.getResources().getIdentifier(IDS[i], "id", context.getPackageName()));
            wheels[i].setGravity(gravity);
            wheels[i].setTextSize(textSize);
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
    }

    /** Either end may be null (kept as is). */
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

    /** month is zero-based (Calendar.MONTH); hour, minute and second start at 0. */
    public void setPicker(int year, int month, int day) {
        fill(0, startYear, endYear, year);
        updateMonths(month + 1, day);
        fill(3, 0, 23, 0);
        fill(4, 0, 59, 0);
        fill(5, 0, 59, 0);
        wheels[0].setOnItemSelectedListener(index -> updateMonths(value(1), value(2)));
        wheels[1].setOnItemSelectedListener(index -> updateDays(value(2)));
    }

    private void updateMonths(int month, int day) {
        int y = value(0);
        fill(1, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12, month);
        updateDays(day);
    }

    private void updateDays(int day) {
        int y = value(0), m = value(1);
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(2, y == startYear && m == startMonth ? startDay : 1, y == endYear && m == endMonth ? Math.min(last, endDay) : last, day);
    }

    /** Gives wheel k the values lo..hi and centres value (kept within them). */
    private void fill(int k, int lo, int hi, int value) {
        min[k] = lo;
        wheels[k].setAdapter(new NumericWheelAdapter(lo, hi));
        wheels[k].setCurrentItem(Math.max(lo, Math.min(value, hi)) - lo);
    }

    private int value(int k) {
        return min[k] + wheels[k].getCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels) w.setCyclic(cyclic);
    }

    public void setDividerColor(int color) {
        for (WheelView w : wheels) w.setDividerColor(color);
    }

    /** FILL, the only type, is how the wheels always draw their dividers. */
    public void setDividerType(WheelView.DividerType type) {
    }

    public void setTextColorOut(int color) {
        for (WheelView w : wheels) w.setTextColorOut(color);
    }

    public void setTextColorCenter(int color) {
        for (WheelView w : wheels) w.setTextColorCenter(color);
    }

    /** The wheels here carry no unit labels, so there is nothing to place. */
    public void isCenterLabel(boolean centerLabel) {
    }

    /** "yyyy-M-d H:m:s" of the centred values, e.g. "2024-3-5 0:0:0". */
    public String getTime() {
        return value(0) + "-" + value(1) + "-" + value(2) + " " + value(3) + ":" + value(4) + ":" + value(5);
    }
}
