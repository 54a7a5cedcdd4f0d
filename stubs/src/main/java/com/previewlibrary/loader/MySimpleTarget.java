// Small working replacement of ImagePreview's MySimpleTarget for this project.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;

/** Told by the loader how loading one picture ended. */
public interface MySimpleTarget {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
