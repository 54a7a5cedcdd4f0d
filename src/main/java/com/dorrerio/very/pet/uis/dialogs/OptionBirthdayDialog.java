/*
 * Shows a bottom-anchored date picker with year, month and day wheels, preset to a birthday given
 * in milliseconds, and reports the confirmed date back as a long. The constructor sets the layout
 * and window, onCreate binds the views and builds the WheelTime picker over the container, and the
 * click handler reads that picker. A confirm click therefore works only after the dialog has been
 * shown once and onCreate has run.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelTime;
import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.utils.TimeUtil;

import java.util.Calendar;

/**
 * 选择出生日期
 */

public class OptionBirthdayDialog extends Dialog {
    @BindView(R.id.timepicker)
    LinearLayout timePickerView;
    @BindView(R.id.year)
    WheelView year;
    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.day)
    WheelView day;
    private WheelTime wheelTime;
    private onTimeListener monTimeListener;
    /**
     * Switches passed to WheelTime; only the first three of the six entries are true.
     */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * Taken when the dialog object is built and passed as the end of the picker's range in
     * onCreate, so a dialog kept for a while is still capped at its construction time.
     */
    private Calendar calendar = Calendar.getInstance();
    private long mBirthday;

    public OptionBirthdayDialog(@NonNull Context context, long birthday, onTimeListener onTimeListener) {
        super(context, R.style.mDialog);
        this.mBirthday = birthday;
        this.monTimeListener = onTimeListener;
        setContentView(R.layout.dialog_option_birthday);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.dialog_bottom_show);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Turns the millisecond birthday into calendar fields; Calendar.MONTH is zero-based, so a
        // March birthday gives 2, and it goes to setPicker unchanged.
        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.setTimeInMillis(mBirthday);
        wheelTime = new WheelTime(timePickerView, type, 17, 22);
        wheelTime.setRangDate(null, calendar);
        wheelTime.setPicker(birthdayCalendar.get(Calendar.YEAR), birthdayCalendar.get(Calendar.MONTH), birthdayCalendar.get(Calendar.DAY_OF_MONTH));
        wheelTime.setCyclic(true);
        wheelTime.setDividerColor(0xffe0e0e0);
        wheelTime.setDividerType(WheelView.DividerType.FILL);
        wheelTime.setTextColorOut(0xff666666);
        wheelTime.setTextColorCenter(0xff333333);
        wheelTime.isCenterLabel(false);
        wheelTime.setCyclic(false);
    }

    @OnClick({R.id.cancel, R.id.btn_mubmit})
    public void onViewClicked(View view) {
        // Cancel closes without a callback, while confirm converts the picker's current time
        // through TimeUtil, hands the long to the listener and then closes.
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.btn_mubmit:
                // A null listener is allowed; confirm then only closes the dialog.
                if (monTimeListener != null) {
                    monTimeListener.ontime(TimeUtil.getLongTime(wheelTime.getTime()));
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the confirmed date as the TimeUtil conversion of the picked value.
     */
    public interface onTimeListener {
        void ontime(long startTime);
    }
}
