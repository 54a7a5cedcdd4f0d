// Small working replacement of ImagePreview's GPreviewBuilder for this project.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/** Collects the pictures and options of a preview and opens GPreviewActivity on them. */
public class GPreviewBuilder {
    /** Page indicator under the pictures: Dot shows one dot a picture. */
    public enum IndicatorType { Dot }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        intent.putParcelableArrayListExtra(GPreviewActivity.KEY_DATA, new ArrayList<>(data));
        return this;
    }

    public GPreviewBuilder setSingleData(IThumbViewInfo data) {
        ArrayList<IThumbViewInfo> list = new ArrayList<>();
        list.add(data);
        return setData(list);
    }

    /** The page class (its layout holds rootView, photoView and loading). */
    public GPreviewBuilder setUserFragment(Class<? extends BasePhotoFragment> fragmentClass) {
        intent.putExtra(GPreviewActivity.KEY_FRAGMENT, fragmentClass.getName());
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.KEY_INDEX, index);
        return this;
    }

    /** This viewer closes by a tap or Back, with no fling gesture, so the flag changes nothing. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    /** This viewer shows pictures only (no video type), so the flag changes nothing. */
    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        return this;
    }

    /**
     * Only Dot exists in this stub's IndicatorType, while the library also offers a Number
     * indicator.
     */
    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.KEY_DOT, type == IndicatorType.Dot);
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
