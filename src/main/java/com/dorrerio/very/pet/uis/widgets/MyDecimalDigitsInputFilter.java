/*
 * Keeps a field to an unsigned decimal with at most digits places after the point. The inherited
 * digit filter runs first and its output replaces the insert, and returning "" rejects the edit.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MyDecimalDigitsInputFilter extends DigitsKeyListener {
    private static final String TAG = "DecimalDigitsInputFilter";

    private int digits = 2;

    public MyDecimalDigitsInputFilter() {
        super(false, true);
    }

    /**
     * Returns this for chaining; the default is 2.
     */
    public MyDecimalDigitsInputFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence outSequence = super.filter(source, start, end, dest, dstart, dend);
        if (outSequence != null) {
            source = outSequence;
            start = 0;
            end = source.length();
        }

        int length = end - start;
        if (length == 0) {
            return source;
        }

        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // While the field is just "0", any insert but a point is rejected.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dotMaxLength = dest.length();

        // a dot before the insertion point: limit the decimals after it
        for (int dindex = 0; dindex < dstart; dindex++) {
            if (dest.charAt(dindex) == '.') {
                // Places after the point plus the insert: adding a digit to "1.2" gives 3 - 2 + 1
                // = 2, which fits the default of 2.
                int effectLength = dotMaxLength - (dindex + 1) + length;
                if (effectLength <= digits) {
                    return new SpannableStringBuilder(source, start, end);
                }
                return "";
            }
        }

        // a dot in the inserted text: limit the decimals that follow it
        int cindex = start;
        while (cindex < end) {
            char c = source.charAt(cindex++);
            if (c == '.') {
                // Digits that would follow the new point: "." inserted at 2 in "12345" gives 5 - 2
                // + 1 - 1 = 3, so it is rejected.
                int effectLength = dotMaxLength - dend + end - cindex;
                if (effectLength > digits) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
