/*
 * Bottom sheet for choosing a start date and an end date, each shown as year, month and day wheels
 * built by WheelTimePeriod. onCreate sets both pickers to today; each slide of the start picker
 * calls setEndTimeRangDate, which moves the end picker's range to begin at the chosen start and
 * resets its wheels to their first items. Submit converts both selections to long times and passes
 * them to the onTimeListener, then closes; cancel only closes.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.WheelTimePeriod;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.Calendar;

/**
 * 生效时间选择dialog
 */

public class ValidityTimeDialog extends Dialog {

    @BindView(R.id.ll_startpicker)
    LinearLayout llStartpicker;
    @BindView(R.id.start_year)
    WheelView startYear;
    @BindView(R.id.start_month)
    WheelView startMonth;
    @BindView(R.id.start_day)
    WheelView startDay;
    @BindView(R.id.ll_endpicker)
    LinearLayout llEndpicker;

    /**
     * Both pickers are created in onCreate and stay null until the dialog is first shown.
     */
    private WheelTimePeriod startWheelTime, endWheelTime;

    private onTimeListener mTimeListener;

    /**
     * Six ids per picker, in year, month, day, hour, minute, second order, parallel to the six
     * flags in type.
     */
    int startIds[] = new int[]{R.id.start_year, R.id.start_month, R.id.start_day, R.id.start_hour, R.id.start_min, R.id.start_second};
    int endIds[] = new int[]{R.id.end_year, R.id.end_month, R.id.end_day, R.id.end_hour, R.id.end_min, R.id.end_second};
    /**
     * Flags parallel to the id arrays: true for the year, month and day positions and false for
     * the three time positions.
     */
    private boolean type[] = new boolean[]{true, true, true, false, false, false};

    /**
     * Receives the chosen start and end as converted by TimeUtil.getLongTime.
     */
    public interface onTimeListener {
        void time(long start, long end);
    }

    public ValidityTimeDialog(@NonNull Context context, onTimeListener listener) {
        super(context, R.style.mDialog);
        this.mTimeListener = listener;
        setContentView(R.layout.dialog_validity_time);
        Window window = getWindow();
        // Full width, and height set by the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置window进入和退出动画
        window.setWindowAnimations(R.style.dialog_bottom_show);
        window.setGravity(Gravity.BOTTOM);
        // Taps outside the sheet close it without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // One snapshot of the current time seeds the range and the initial selection of both
        // pickers.
        Calendar calendar = Calendar.getInstance();

        // The picker is built on the start container with the flags; setPicker gets
        // Calendar.MONTH, which counts from zero, e.g. 0 for January.
        startWheelTime = new WheelTimePeriod(llStartpicker, type, 17, 18);
        //设置日期范围
        startWheelTime.setRangDate(calendar, null);
        //设置开始日期
        startWheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), startIds);
        startWheelTime.setCyclic(true);
        startWheelTime.setDividerType(WheelView.DividerType.FILL);
        startWheelTime.setTextColorOut(0xffa8a8a8);
        startWheelTime.setTextColorCenter(0xff000000);
        startWheelTime.isCenterLabel(false);
        startWheelTime.setCyclic(false);
        // Every slide of the start wheels recomputes the end range, so the end picker follows the
        // start date.
        startWheelTime.setOnSlidingListener(() -> {
            //设置结束时间范围
            setEndTimeRangDate();
        });

        // The end picker starts with the same range and selection as the start picker until the
        // start picker is first slid.
        endWheelTime = new WheelTimePeriod(llEndpicker, type, 17, 18);
        endWheelTime.setRangDate(calendar, null);
        endWheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), endIds);
        endWheelTime.setCyclic(true);
        endWheelTime.setDividerType(WheelView.DividerType.FILL);
        endWheelTime.setTextColorOut(0xffa8a8a8);
        endWheelTime.setTextColorCenter(0xff000000);
        endWheelTime.isCenterLabel(false);
        endWheelTime.setCyclic(false);
    }

    @OnClick({R.id.btn_mubmit, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mubmit://提交

                if (mTimeListener != null) {
                    // Both wheels' text is converted with TimeUtil.getLongTime; a null listener
                    // skips the callback but the dialog still closes.
                    mTimeListener.time(TimeUtil.getLongTime(startWheelTime.getTime()), TimeUtil.getLongTime(endWheelTime.getTime()));
                }

                dismiss();

                break;
            case R.id.cancel://取消

                dismiss();
                break;
        }
    }

    /**
     * Reused by every setEndTimeRangDate call; set(year, month, day) leaves its time-of-day fields
     * at the values taken when the dialog was created.
     */
    Calendar cale = Calendar.getInstance();

    /**
     * 过滤结束时间
     */
    private void setEndTimeRangDate() {
        long startTime = TimeUtil.getLongTime(startWheelTime.getTime());
        TimeUtil.getLongTime(endWheelTime.getTime());
        // Calendar months count from zero, so the month from TimeUtil is lowered by one before it
        // is set.
        cale.set(TimeUtil.getYear(startTime), TimeUtil.getMonth(startTime) - 1, TimeUtil.getDay(startTime));
        endWheelTime.setRangDate(cale, null);
        // The end wheels are rebuilt from the range fields that setRangDate just computed, and
        // each is set to item 0, so the end selection jumps to the first value of each new range.
        endWheelTime.wv_year.setAdapter(new NumericWheelAdapter(endWheelTime.startYear, endWheelTime.endYear));
        // currentYear is kept in step with the year wheel being reset to its first item.
        endWheelTime.currentYear = endWheelTime.startYear;
        endWheelTime.wv_year.setCurrentItem(0);
        endWheelTime.wv_month.setAdapter(new NumericWheelAdapter(endWheelTime.startMonth, endWheelTime.endMonth));
        endWheelTime.wv_month.setCurrentItem(0);
        endWheelTime.wv_day.setAdapter(new NumericWheelAdapter(endWheelTime.startDay, endWheelTime.endDay));
        endWheelTime.wv_day.setCurrentItem(0);

    }

}
