// Small working replacement of ImagePreview's SmoothImageView for this project.
package com.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The ImageView a preview page shows its picture in. */
public class SmoothImageView extends ImageView {
    /**
     * This view has no pinch zoom, unlike the library's SmoothImageView, which extends PhotoView.
     */
    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
