// Small working replacement of guideview's Component for this project.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A view the guide shows beside its target. getAnchor: 1 left of, 2 above, 3 right of, 4 below, any other
 * value over the target. getFitPosition: 16 start edges aligned, 32 end edges aligned, any other value
 * centred on the target. The offsets (px) move it after that.
 */
public interface Component {
    /**
     * Declares none of guideview's ANCHOR_ and FIT_ constants.
     */
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
