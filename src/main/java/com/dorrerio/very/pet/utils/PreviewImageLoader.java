/*
 * GPreviewBuilder's image loader, backed by Glide: each preview page's image is loaded into its
 * ImageView, and load outcomes are reported back to the preview library's MySimpleTarget. Both
 * display methods issue the same Drawable request with full disk caching and the same 16:9 error
 * drawable.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.utils.glide.GlideApp;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class PreviewImageLoader implements IZoomMediaLoader {
    /**
     * The listener only forwards success or failure to simpleTarget; onLoadFailed receives null,
     * so no drawable is passed along. Returning false lets Glide go on to set the error drawable
     * or the loaded image into imageView.
     */
    @Override
    public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView,
                             @NonNull final MySimpleTarget simpleTarget) {
        GlideApp.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_loading_16_9)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * Identical to displayImage: the path is loaded as a plain Drawable, with no separate GIF
     * request.
     */
    @Override
    public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        GlideApp.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_loading_16_9)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * Stops requests bound to the given fragment's Glide RequestManager when the preview page
     * stops.
     */
    @Override
    public void onStop(@NonNull Fragment context) {
        GlideApp.with(context).onStop();
    }

    /**
     * Clears Glide's in-memory cache for the application; Glide requires this call to be made on
     * the main thread.
     */
    @Override
    public void clearMemory(@NonNull Context c) {
        GlideApp.get(c).clearMemory();
    }
}
