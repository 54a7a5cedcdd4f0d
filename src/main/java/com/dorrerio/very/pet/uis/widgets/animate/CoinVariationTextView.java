/*
 * Plays a one-shot rise and fade-in for a coin change label, then removes the label from its
 * parent. Once the view is attached while visible, animator starts an 800 ms animator that lifts
 * the view 20dp and fades it from transparent to opaque. When that animator ends or is cancelled,
 * the listener removes the view from its FrameLayout parent. The removal detaches the view, and
 * the detach handler stops the animator and resets the flag, so the same view can be added again.
 */
package com.dorrerio.very.pet.uis.widgets.animate;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class CoinVariationTextView extends NumberTextView {
    private ValueAnimator valueAnimator;
    /**
     * Stays true after the animation ends until the view is detached, so calls to animator(true)
     * in between start nothing.
     */
    private boolean animating;

    public CoinVariationTextView(Context context) {
        super(context);
    }

    public CoinVariationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinVariationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The parent is detaching or removing this view: the animator stops without its callbacks,
        // which would remove the view from the parent again. Attached again, it rises anew.
        animator(false);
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
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
        animating = false;
    }

    private synchronized void startAnimator() {
        if (animating) {
            return;
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        // translationY goes from 0 to -20dp, moving the view upward, while alpha goes from 0 to 1,
        // both over the same 800 ms. The view is removed in its final raised, opaque state.
        valueAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationY", 0, -ScreenUtil.dp2px(20)),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        valueAnimator.setDuration(800L);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The parent is cast before the null check, so the view must sit in a FrameLayout
                // or have no parent. A null parent means the view was already removed, and nothing
                // is done.
                FrameLayout parent = (FrameLayout) getParent();
                if (parent != null) {
                    clearAnimation();
                    parent.removeView(CoinVariationTextView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel that still has this listener attached removes the view just as a normal
                // end does.
                FrameLayout parent = (FrameLayout) getParent();
                if (parent != null) {
                    clearAnimation();
                    parent.removeView(CoinVariationTextView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
        animating = true;
    }
}
