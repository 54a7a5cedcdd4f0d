/*
 * Draws a full-width rounded track, then a fill over it using the same rect with only the right
 * edge changed. setPercent triggers a redraw.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar filled from the left by a percent (0..1) of its width.
 */
public class PetLevelProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public PetLevelProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xffeeeeee);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // percent is used as given, so a 200 px wide bar at 0.35 fills to x = 70.
        rect.right = getWidth() * percent;
        paint.setColor(0xff30c27c);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
