/*
 * Measures normally first, then measures again with exact sizes when the image's aspect ratio asks
 * for more height. The second pass makes the children lay out against the taller size.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that is at least as tall as its background image's proportion asks for at its
 * width; a background without a size (a colour) leaves it a plain FrameLayout.
 */
public class ProportionFrameLayout extends FrameLayout {

    public ProportionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable background = getBackground();
        if (background != null && background.getIntrinsicWidth() > 0 && background.getIntrinsicHeight() > 0) {
            // Example: a 750x300 image in a view measured 375 wide gives 375 * 300 / 750 = 150,
            // with integer division rounding down. The taller result only ever replaces a shorter
            // one.
            int height = getMeasuredWidth() * background.getIntrinsicHeight() / background.getIntrinsicWidth();
            if (height > getMeasuredHeight()) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }
}
