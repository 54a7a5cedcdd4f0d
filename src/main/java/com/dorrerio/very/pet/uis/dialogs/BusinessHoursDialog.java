/*
 * Lets the user pick business hours in a bottom sheet: a start and end weekday plus start and end
 * times on hour and minute wheels. Listeners on the start wheels rebuild the end wheels' adapters
 * so the end day and end time can't fall before the start, which makes end wheel positions offsets
 * from a moving base. On submit, onViewClicked turns those offsets back into real hours, minutes
 * and day indexes, builds a display string and millisecond times, and hands them to the
 * onTimeListener given to the constructor.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.dorrerio.very.pet.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 营业时间
 */
public class BusinessHoursDialog extends Dialog {
    @BindView(R.id.start_week)
    WheelView startWeek;
    @BindView(R.id.end_week)
    WheelView endWeek;
    @BindView(R.id.start_hours)
    WheelView startHours;
    @BindView(R.id.start_minutes)
    WheelView startMinutes;
    @BindView(R.id.end_hours)
    WheelView endHours;
    @BindView(R.id.end_minutes)
    WheelView endMinutes;
    /**
     * The seven day labels, Monday first, filled in onCreate; a day's index here is what the
     * listener receives.
     */
    List<String> weekNames = new ArrayList<>();
    /**
     * End-day choices are the tail of weekNames from the chosen start day, so the end day never
     * precedes the start day.
     */
    List<String> endWeekNames = new ArrayList<>();
    private onTimeListener mTimeListener;
    /**
     * Milliseconds per hour (3,600,000) and per minute (60,000), used to turn the chosen times
     * into offsets from midnight.
     */
    private long hours = 60 * 60 * 1000;
    private long minutes = 60 * 1000;

    public interface onTimeListener {
        /**
         * time is the display text; startWeek and endWeek are indexes into weekNames; startTime
         * and endTime are milliseconds after midnight.
         */
        void time(String time, int startWeek, int endWeek, long startTime, long endTime);
    }

    public BusinessHoursDialog(@NonNull Context context, onTimeListener mTimeListener) {
        super(context, R.style.mDialog);
        this.mTimeListener = mTimeListener;
        setContentView(R.layout.dialog_business_hours);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_bottom_show);
        getWindow().setGravity(Gravity.BOTTOM);
        // Tapping outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        weekNames.add("周一");
        weekNames.add("周二");
        weekNames.add("周三");
        weekNames.add("周四");
        weekNames.add("周五");
        weekNames.add("周六");
        weekNames.add("周日");
        // Until a start day is picked, the end list equals weekNames, so the index read from
        // endWeekNames matches the wheel's adapter.
        endWeekNames.addAll(weekNames);
        startWeek.setTextSize(18);
        startWeek.setAdapter(new ArrayWheelAdapter(weekNames, 0));
        startWeek.setCyclic(false);
        startWeek.setCurrentItem(0);

        endWeek.setTextSize(18);
        endWeek.setAdapter(new ArrayWheelAdapter(weekNames, 0));
        endWeek.setCyclic(false);
        endWeek.setCurrentItem(0);
        // Picking start index 2 makes the end list the five days from weekNames[2] on, and the end
        // wheel resets to its first entry, the start day itself.
        startWeek.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endWeekNames.clear();
                for (int i = index; i < weekNames.size(); i++) {
                    endWeekNames.add(weekNames.get(i));
                }
                endWeek.setAdapter(new ArrayWheelAdapter(endWeekNames, 0));
                endWeek.setCurrentItem(0);
            }
        });

        startHours.setTextSize(18);
        startMinutes.setTextSize(18);
        startHours.setCyclic(false);
        startMinutes.setCyclic(false);
        startHours.setAdapter(new NumericWheelAdapter(0, 23));
        startMinutes.setAdapter(new NumericWheelAdapter(0, 59));
        startHours.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // End wheels restart at the start time, so start 09 gives end hours 09..23. End
                // minutes are floored at the start minute while the end hour is the start hour.
                endHours.setAdapter(new NumericWheelAdapter(index, 23));
                endMinutes.setAdapter(new NumericWheelAdapter(startMinutes.getCurrentItem(), 59));
                endHours.setCurrentItem(0);
                endMinutes.setCurrentItem(0);
            }
        });
        // Changing the start minute keeps the end hour range based on the current start hour and
        // resets both end wheels to the start time.
        startMinutes.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endHours.setAdapter(new NumericWheelAdapter(startHours.getCurrentItem(), 23));
                endMinutes.setAdapter(new NumericWheelAdapter(index, 59));
                endHours.setCurrentItem(0);
                endMinutes.setCurrentItem(0);
            }
        });

        endHours.setTextSize(18);
        endMinutes.setTextSize(18);
        endHours.setCyclic(false);
        endMinutes.setCyclic(false);
        // Full ranges until a start wheel changes, so with an untouched start the end positions
        // equal the clock values.
        endHours.setAdapter(new NumericWheelAdapter(0, 23));
        endMinutes.setAdapter(new NumericWheelAdapter(0, 59));
        endHours.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A later end hour allows every minute, e.g. 09:30 to 18:00.
                endMinutes.setAdapter(new NumericWheelAdapter(index == 0 ? startMinutes.getCurrentItem() : 0, 59));
                endMinutes.setCurrentItem(0);
            }
        });
    }

    /**
     * Submit reports the choice if a listener is set and then closes; cancel only closes.
     */
    @OnClick({R.id.btn_mubmit, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mubmit:
                if (mTimeListener != null) {
                    // An end wheel holding base..23 has 24 - base items, so 24 - count + position
                    // recovers the hour: base 9 gives 15 items, and position 5 means 14. Minutes
                    // work the same way with 60. Output looks like 周三至周五  09:30-18:00.
                    String time = String.format("%s至%s  %s:%s-%s:%s",
                            weekNames.get(startWeek.getCurrentItem()),
                            endWeekNames.get(endWeek.getCurrentItem()),
                            getFormatStr(startHours.getCurrentItem()),
                            getFormatStr(startMinutes.getCurrentItem()),
                            getFormatStr(24 - endHours.getItemsCount() + endHours.getCurrentItem()),
                            getFormatStr(60 - endMinutes.getItemsCount() + endMinutes.getCurrentItem()));
                    // Milliseconds after midnight: 09:30 gives 9 × 3,600,000 + 30 × 60,000 =
                    // 34,200,000.
                    long startTime = startHours.getCurrentItem() * hours + startMinutes.getCurrentItem() * minutes;
                    long endTime = (24 - endHours.getItemsCount() + endHours.getCurrentItem()) * hours
                            + (60 - endMinutes.getItemsCount() + endMinutes.getCurrentItem()) * minutes;
                    // endWeek is passed as its index in weekNames, like startWeek, so 周三 to 周五
                    // gives 2 and 4.
                    mTimeListener.time(time, startWeek.getCurrentItem(), weekNames.indexOf(endWeekNames.get(endWeek.getCurrentItem())), startTime, endTime);
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Returns that clock time on 1 January 1970 in the default time zone, as a millisecond count
     * (negative east of UTC before the zone offset, e.g. 01:00 at UTC+8 gives -7 h).
     */
    public static long getLongTime(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Pads to at least two digits, so 9 becomes 09 and 23 stays 23.
     */
    public String getFormatStr(long number) {
        return new DecimalFormat("00").format(number);
    }
}
