/*
 * Moves the image along a wave across the screen while it is attached and visible. Attaching,
 * detaching and setVisibility all route into animator, which starts or stops a single
 * ValueAnimator, and the animating flag makes repeated starts or stops do nothing. Each animation
 * frame writes the animated value into the left margin and a cosine of it into the top margin,
 * then requests a new layout. The parent must therefore give the image margin layout params for it
 * to move.
 */
package com.dorrerio.very.pet.uis.widgets.animate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.dorrerio.very.pet.others.CustomAnimatorUpdateListener;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class BoxImageView extends AppCompatImageView {
    /**
     * Held only while animating; stopAnimator cancels it and sets it to null, so every start
     * builds a fresh one.
     */
    private ValueAnimator valueAnimator;
    private boolean animating;

    public BoxImageView(Context context) {
        super(context);
    }

    public BoxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            animator(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            animator(true);
        } else {
            animator(false);
        }
    }

    public synchronized void animator(boolean start) {
        if (start) {
            startAnimator();
        } else {
            stopAnimator();
        }
    }

    private synchronized void stopAnimator() {
        if (!animating) {
            return;
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        animating = false;
    }

    private synchronized void startAnimator() {
        if (animating) {
            return;
        }
        // Horizontal travel in pixels is the screen width less 160dp. On a screen too narrow for
        // that, the value is 0 or below, the method returns without animating and the flag stays
        // false.
        int halfWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(40) - ScreenUtil.dp2px(120);
        if (halfWidth <= 0) {
            return;
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        // The path goes out and back twice per cycle, so with the 24-second duration each leg
        // lasts 6 seconds. For a travel of 400px the left margin is 200 at 3s and 400 at 6s. The
        // path starts and ends at 0, so reversing on repeat retraces it without a jump.
        valueAnimator = ValueAnimator.ofInt(0, halfWidth, 0, halfWidth, 0);
        valueAnimator.setDuration(24000L);
        valueAnimator.addUpdateListener(new CustomAnimatorUpdateListener(halfWidth, ScreenUtil.dp2px(16)) {
            @Override
            public void onAnimationUpdate(ValueAnimator animation, int max, int amplitude) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    int startX = (int) animation.getAnimatedValue();
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    marginParams.leftMargin = startX;
                    marginParams.topMargin = calculateTranslationSinY(amplitude, startX, max);
                }
                // Runs on every frame, even when the params carry no margins and nothing was
                // changed.
                requestLayout();
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.start();
        animating = true;
    }

    /**
     * Computes A·cos(4πx/h) + A, which makes two full periods across the travel with values from 0
     * to 2A. With h = 400 and A = 48, x = 0 gives 96, x = 100 gives cos(π) = -1 and so 0, and x =
     * 200 gives 96 again.
     */
    private int calculateTranslationSinY(int amplitude, int x, int halfWidth) {
        return (int) (amplitude * Math.cos(Math.PI * (x / (halfWidth / 2.0f) * 2))) + amplitude;
    }

    /**
     * A straight-line version of the same wave. The fractional part of 2x/h + 1 picks a quarter of
     * the period, and each quarter ramps linearly. The value falls from 2A to 0 over the first
     * half and climbs back, with the same peaks and troughs as the cosine.
     */
    private int calculateTranslationStraightY(int amplitude, int x, int halfWidth) {
        float v = x * 2.0f / halfWidth + 1;
        float down = v - (int) v;
        return ((down < 0.25f) ? (int) (amplitude * ((0.25f - down) / 0.25f))
                : (down < 0.5f) ? (int) (-amplitude * (1 - (0.5f - down) / 0.25f))
                : (down < 0.75f) ? (int) (-amplitude * ((0.75f - down) / 0.25f))
                : (int) (amplitude * (1 - (1f - down) / 0.25f))) + amplitude;
    }
}
