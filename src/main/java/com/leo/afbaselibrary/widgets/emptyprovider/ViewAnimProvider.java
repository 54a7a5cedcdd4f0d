/*
 * Declares the two animations, one played on show and one on hide, that a provider hands to
 * StateLayout.
 */
package com.leo.afbaselibrary.widgets.emptyprovider;

import android.view.animation.Animation;

/** Animations StateLayout plays when its state view appears or disappears. */
public interface ViewAnimProvider {
    Animation showAnimation();

    Animation hideAnimation();
}
