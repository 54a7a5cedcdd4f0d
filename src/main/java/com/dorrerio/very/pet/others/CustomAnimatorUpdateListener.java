/*
 * An animator update listener that stores a max and an amplitude at construction and passes both,
 * with the animator, to the subclass's three-argument callback on every frame.
 */
package com.dorrerio.very.pet.others;

import android.animation.ValueAnimator;

public abstract class CustomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private int max, amplitude;

    public CustomAnimatorUpdateListener(int max, int amplitude) {
        this.max = max;
        this.amplitude = amplitude;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        onAnimationUpdate(animation, max, amplitude);
    }

    public abstract void onAnimationUpdate(ValueAnimator animation, int max, int amplitude);
}
