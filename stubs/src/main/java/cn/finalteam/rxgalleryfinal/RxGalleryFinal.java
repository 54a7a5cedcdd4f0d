// Small working replacement of RxGalleryFinal's RxGalleryFinal for this project.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

/**
 * Settings of a gallery (pictures or videos, one or up to maxSize files, crop or not); openGallery shows
 * them in PickerActivity, which hands the result to the subscribed RxBusResultDisposable.
 */
public class RxGalleryFinal {
    /** The gallery PickerActivity is showing. */
    static RxGalleryFinal current;

    private final Context context;
    boolean video;
    boolean multiple;
    int maxSize = 1;
    boolean crop;
    @SuppressWarnings("rawtypes")
    RxBusResultDisposable subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        video = false;
        return this;
    }

    public RxGalleryFinal video() {
        video = true;
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /** With crop, the picked picture is handed back as its own crop (crop path = original path). */
    public RxGalleryFinal crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** The crop hands the picture back whole, so the ratio changes nothing. */
    public RxGalleryFinal cropWithAspectRatio(int x, int y) {
        return this;
    }

    /** The list shows file names, so no image loader is needed. */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /** The gallery has no camera entry to hide. */
    public RxGalleryFinal hideCamera() {
        return this;
    }

    public void openGallery() {
        current = this;
        RxGalleryFinalApi.cropListener = null;
        context.startActivity(new Intent(context, PickerActivity.class));
    }
}
