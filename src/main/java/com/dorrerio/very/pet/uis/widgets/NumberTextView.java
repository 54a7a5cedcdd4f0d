/*
 * Text view that draws its text in the number typeface from FontsUtils; each constructor calls
 * initTypefaceTextView, which applies it once.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dorrerio.very.pet.utils.FontsUtils;

public class NumberTextView extends AppCompatTextView {
    /**
     * Set after the typeface is applied, so a later call to initTypefaceTextView does not set it
     * again.
     */
    private boolean initedTypeface;

    public NumberTextView(Context context) {
        super(context);
        initTypefaceTextView(context);
    }

    public NumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypefaceTextView(context);
    }

    public NumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypefaceTextView(context);
    }

    private void initTypefaceTextView(Context context) {
        if (!initedTypeface) {
            setTypeface(FontsUtils.getInstance().getNumberTypeface());
            initedTypeface = true;
        }
    }
}
