/*
 * Animates by redrawing itself: each onDraw draws the text, adds one dp in pixels to textX and
 * invalidates again while neither stopScroll nor pauseScroll is set. setText, draw, setStopScroll
 * and setPauseScroll only change state and invalidate, and the next onDraw carries on from there.
 */
package com.dorrerio.very.pet.uis.widgets.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One line of text (android:textSize, android:textColor) that runs in from the right edge, out at
 * the left and in again. textX is how far it has run, so the text starts at viewWidth - textX.
 * setPauseScroll holds it where it is; setStopScroll also puts it back at the start.
 */
public class MarqueeTextView extends View {
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float textX;
    protected float viewWidth;
    private String text = "";
    private float textWidth;
    private float offsetY;
    private boolean stopScroll;
    private boolean pauseScroll;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        paint.setTextSize(a.getDimension(0, 14 * getResources().getDisplayMetrics().scaledDensity));
        paint.setColor(a.getColor(1, 0xff333333));
        a.recycle();
    }

    /**
     * Shows text from the start of its run and lets it scroll.
     */
    public void setText(String text) {
        this.text = text;
        textWidth = paint.measureText(text);
        textX = 0;
        // pauseScroll is left as it is, so a paused view shows the new text without moving it.
        stopScroll = false;
        invalidate();
    }

    /**
     * Redraws the text at run distance x, y pixels below the vertical centre.
     */
    public void draw(int x, int y) {
        textX = x;
        // offsetY stays in effect for every later frame. If the view is running, the text keeps
        // moving on from x.
        offsetY = y;
        invalidate();
    }

    public void setStopScroll(boolean stopScroll) {
        this.stopScroll = stopScroll;
        // With textX at 0 the text starts at x = viewWidth, just past the right edge, so a stopped
        // view shows nothing until it runs again.
        if (stopScroll) textX = 0;
        invalidate();
    }

    public void setPauseScroll(boolean pauseScroll) {
        this.pauseScroll = pauseScroll;
        invalidate();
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
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The baseline puts the midpoint of the font's top and bottom on the vertical centre,
        // shifted down by offsetY.
        canvas.drawText(text, viewWidth - textX, getHeight() / 2f - (fontMetrics.top + fontMetrics.bottom) / 2f + offsetY, paint);
        if (!stopScroll && !pauseScroll) {
            textX += getResources().getDisplayMetrics().density;
            // Restarts once the right end of the text has passed the left edge. Example: viewWidth
            // 300 and textWidth 100 draw the text from x 300 down to -100, then it starts again at
            // 300.
            if (textX > viewWidth + textWidth) textX = 0;
            invalidate();
        }
    }
}
