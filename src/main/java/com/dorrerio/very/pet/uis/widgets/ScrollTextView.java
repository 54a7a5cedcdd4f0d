/*
 * Animates by redrawing itself: each onDraw draws the text, shifts textX left by one dp in pixels
 * and invalidates again until stopScroll is set. The pass geometry lives in the protected fields
 * that measureVarious fills. setText and a size change both restart the pass, so text set before
 * layout begins once the real width is known.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text (android:textSize, android:textColor) drawn at (textX, textY) and moved to the
 * left. setText(text, times) runs it that many passes; a pass ends once the text has moved
 * viewWidth_plus_textLength from the right edge (it has left the view). Then onTimeScrollOver is
 * called, which stops the text unless a subclass does otherwise. measureVarious places the text
 * for a pass.
 */
public class ScrollTextView extends View {
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String text = "";
    protected float textWidth;
    protected float viewWidth;
    protected float viewHeight;
    protected float viewWidth_plus_textLength;
    protected float textX;
    protected float textY;
    /**
     * Passes still to run; one pass runs even when this is 0 or less.
     */
    private int times;
    private boolean stopScroll;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        paint.setTextSize(a.getDimension(0, 14 * getResources().getDisplayMetrics().scaledDensity));
        paint.setColor(a.getColor(1, 0xff333333));
        a.recycle();
    }

    public void setText(String text, int times) {
        this.text = text;
        this.times = times;
        stopScroll = false;
        measureVarious();
        invalidate();
    }

    public void setStopScroll(boolean stopScroll) {
        this.stopScroll = stopScroll;
        invalidate();
    }

    /**
     * Starts a pass just beyond the right edge, with the text centred vertically.
     */
    protected void measureVarious() {
        textWidth = paint.measureText(text);
        // The distance the text travels from entering at the right edge until its right end leaves
        // the left edge.
        viewWidth_plus_textLength = viewWidth + textWidth;
        textX = viewWidth;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Puts the midpoint of the font's top and bottom on the vertical centre. Padding is not
        // taken into account.
        textY = viewHeight / 2f - (fontMetrics.top + fontMetrics.bottom) / 2f;
    }

    protected void onTimeScrollOver() {
        stopScroll = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) paint.getFontSpacing() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        measureVarious();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawText(text, textX, textY, paint);
        // A stopped view draws the text once where it is and schedules no more frames.
        // setStopScroll(false) resumes from that spot.
        if (stopScroll) return;
        textX -= getResources().getDisplayMetrics().density;
        // True once textX <= -textWidth. Example: viewWidth 300 and textWidth 100 make textX run
        // from 300 down to -100, a 400 px pass.
        if (viewWidth - textX >= viewWidth_plus_textLength) {
            if (--times > 0) {
                measureVarious();
            } else {
                onTimeScrollOver();
            }
        }
        invalidate();
    }
}
