/* Stand-in for AMap's marker Animation: the stand-in map plays no animations, so the settings are dropped. */
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public class Animation {
    public void setInterpolator(Interpolator interpolator) {
    }

    public void setDuration(long duration) {
    }
}
