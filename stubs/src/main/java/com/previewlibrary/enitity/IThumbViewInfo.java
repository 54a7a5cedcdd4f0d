// Small working replacement of ImagePreview's IThumbViewInfo for this project.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/** One picture of a preview: its address, the screen area it is shown from, and a video address if any. */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
