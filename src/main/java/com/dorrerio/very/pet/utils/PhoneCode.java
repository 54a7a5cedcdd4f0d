/*
 * Entry for a six-digit code. The FrameLayout stacks an invisible, cursorless number field over a
 * row of six equal boxes, and every text change copies the field's characters into the boxes. It
 * has only the constructor that XML inflation uses. The field is public, so callers may change it
 * directly.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Entry for a 6-digit verification code: six boxes show the digits typed into an invisible field
 * on top. The listener hears every change, and onSucess once all six digits are in.
 */
public class PhoneCode extends FrameLayout {
    private static final int LENGTH = 6;
    public EditText et_code;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(0xFF333333);
            boxes[i].setBackgroundColor(0xFFF5F5F5);
            // Width 0 with weight 1 gives the six boxes equal shares of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenUtil.dp2px(48), 1);
            params.setMargins(ScreenUtil.dp2px(4), 0, ScreenUtil.dp2px(4), 0);
            row.addView(boxes[i], params);
        }
        addView(row);
        et_code = new EditText(context);
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        et_code.setTextColor(Color.TRANSPARENT);
        et_code.setBackgroundColor(Color.TRANSPARENT);
        et_code.setCursorVisible(false);
        // Added after the row, so it lies on top. Its height matches the boxes, so a tap on any
        // box focuses the field.
        addView(et_code, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(48)));
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All six boxes are rewritten on every change, so deletions clear the boxes they
                // leave behind.
                for (int i = 0; i < LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (onInputListener == null) {
                    return;
                }
                // onSucess runs each time the text reaches six digits, including text set from
                // code. Every other change, deletions included, calls onInput, and without a
                // listener only the boxes update.
                if (s.length() == LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public String getPhoneCode() {
        // Returns whatever has been typed so far, which may have fewer than six digits.
        return et_code.getText().toString();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
