/*
 * Builds its three children in code and keeps currentCount as the single source of truth. Buttons
 * and typing both go through change, which clamps the value, redisplays it through setCurrentCount
 * and reports only real changes. setCurrentCount writes the text, which fires the text watcher
 * again; the equality check there and the unchanged value end that round. min and max are read
 * only inside change and setCurrentCount, so new bounds show on the buttons only with the next
 * change or set.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Counter made of a minus button, the number and a plus button. The count stays between the min
 * and max counts; every change the user makes (buttons or typing, when editable) is reported as
 * (newValue, oldValue, editType), editType being the value given to setOnNumberChange.
 */
public class EditCountViewIntUpDown extends LinearLayout {
    private final TextView tvMinus;
    private final EditText etCount;
    private final TextView tvPlus;
    private int minCount;
    private int maxCount = Integer.MAX_VALUE;
    private int currentCount;
    private OnNumberChangeListener onNumberChange;
    private int editType;

    public EditCountViewIntUpDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        tvMinus = addButton("－");
        etCount = new EditText(context);
        etCount.setBackground(null);
        etCount.setGravity(Gravity.CENTER);
        etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Nine digits always fit in an int, so the parseInt in the watcher cannot overflow.
        etCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        etCount.setTextSize(14);
        addView(etCount, new LayoutParams(ScreenUtil.dp2px(44), LayoutParams.MATCH_PARENT));
        tvPlus = addButton("＋");
        tvMinus.setOnClickListener(v -> change(currentCount - 1));
        tvPlus.setOnClickListener(v -> change(currentCount + 1));
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, with all digits deleted, changes nothing, so currentCount keeps its
                // last value until a digit is typed.
                if (s.length() > 0) change(Integer.parseInt(s.toString()));
            }
        });
        // Runs before any listener is set, so the initial 0 is never reported.
        setCurrentCount(0);
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setBackgroundColor(0xfff5f5f5);
        // The text is greyed when disabled, which setCurrentCount does at the bounds. The empty
        // state set matches every other state.
        button.setTextColor(new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{0xffcccccc, 0xff333333}));
        addView(button, new LayoutParams(ScreenUtil.dp2px(32), LayoutParams.MATCH_PARENT));
        return button;
    }

    private void change(int value) {
        int oldValue = currentCount;
        // Example: max 10, the user types 25. The count becomes 10, the text is rewritten to 10,
        // and (10, old, editType) is reported. The rewrite's own watcher call finds 10 already set
        // and reports nothing.
        setCurrentCount(Math.max(minCount, Math.min(value, maxCount)));
        if (currentCount != oldValue && onNumberChange != null) {
            onNumberChange.onNumberChange(currentCount, oldValue, editType);
        }
    }

    public void setCanEdit(boolean canEdit) {
        // Turning focus off keeps the user from typing, but the buttons still change the count.
        etCount.setFocusable(canEdit);
        etCount.setFocusableInTouchMode(canEdit);
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Shows count without reporting it; the buttons are disabled at the min and max.
     */
    public void setCurrentCount(int count) {
        currentCount = count;
        String text = String.valueOf(count);
        // Skipping equal text avoids a setText whose watcher call would come back here. After a
        // rewrite the cursor goes to the end.
        if (!text.equals(etCount.getText().toString())) {
            etCount.setText(text);
            etCount.setSelection(text.length());
        }
        tvMinus.setEnabled(count > minCount);
        tvPlus.setEnabled(count < maxCount);
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setOnNumberChange(OnNumberChangeListener onNumberChange, int editType) {
        this.onNumberChange = onNumberChange;
        this.editType = editType;
    }

    public interface OnNumberChangeListener {
        void onNumberChange(int newValue, int oldValue, int editType);
    }
}
