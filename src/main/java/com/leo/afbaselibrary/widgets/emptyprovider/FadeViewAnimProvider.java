/*
 * Supplies 300 ms alpha fades for showing and hiding state views.
 */
package com.leo.afbaselibrary.widgets.emptyprovider;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Fades state views in and out. */
public class FadeViewAnimProvider implements ViewAnimProvider {
    @Override
    public Animation showAnimation() {
        return fade(0f, 1f);
    }

    @Override
    public Animation hideAnimation() {
        return fade(1f, 0f);
    }

    private static Animation fade(float from, float to) {
        // A new animation is made for each call, so a show and a hide never share one instance.
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(300);
        return animation;
    }
}
