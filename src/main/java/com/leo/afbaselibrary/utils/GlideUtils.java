/*
 * Loads images and GIFs into ImageViews or callbacks through Glide. Every public method goes
 * through request, which passes String models to StorageUrlSignUtils.signUrl before loading and
 * can add a centre crop; the caller then chains shape transforms and a target. loadLoopGif watches
 * the GIF's frames through LoopCallback so it can tell a listener when the given number of loops
 * has played.
 */
package com.leo.afbaselibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide loading helpers. String models are storage URLs and are signed before loading; the
 * boolean centerCrop crops the image to fill the view.
 */
public class GlideUtils {
    /**
     * Stands for "no image" where a non-empty URL is required; it never loads.
     */
    private static final String EMPTY_URL = "about:blank";

    /**
     * Common start of every load: the model may be a String, a File or a drawable resource id, and
     * only Strings are rewritten by the signer.
     */
    private static RequestBuilder<Drawable> request(Context context, Object model, boolean centerCrop) {
        if (model instanceof String) {
            model = StorageUrlSignUtils.getInstance().signUrl(context, (String) model);
        }
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        return centerCrop ? builder.apply(RequestOptions.centerCropTransform()) : builder;
    }

    public static void loadImage(Context context, String url, boolean centerCrop, ImageView view) {
        request(context, url, centerCrop).into(view);
    }

    public static void loadImage(Context context, File file, boolean centerCrop, ImageView view) {
        request(context, file, centerCrop).into(view);
    }

    public static void loadImage(Context context, @DrawableRes int res, boolean centerCrop, ImageView view) {
        request(context, res, centerCrop).into(view);
    }

    public static void loadRoundImage(Context context, String url, boolean centerCrop, ImageView view, int radiusDp) {
        RoundedCorners corners = new RoundedCorners(ScreenUtil.dp2px(radiusDp));
        // centerCrop is not handed to request here; crop and corners go in one transforms call so
        // the corners are cut from the cropped image. For example, radiusDp 8 at density 2 gives a
        // 16 px radius.
        request(context, url, false).apply(centerCrop ? new RequestOptions().transforms(new CenterCrop(), corners)
                : RequestOptions.bitmapTransform(corners)).into(view);
    }

    public static void loadAvatarImage(Context context, String url, ImageView view) {
        request(context, url, false).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadCircleImage(Context context, @DrawableRes int res, boolean centerCrop, ImageView view) {
        request(context, res, centerCrop).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /**
     * Plays a GIF resource endlessly (a still image is simply shown).
     */
    public static void loadGifImage(Context context, @DrawableRes int res, ImageView view) {
        // Same call as loadLocalImage: a plain load without a crop.
        loadImage(context, res, false, view);
    }

    public static void loadLocalImage(Context context, @DrawableRes int res, ImageView view) {
        loadImage(context, res, false, view);
    }

    /**
     * Plays a GIF loopCount times (-1: forever) and then calls the listener. A model that is not an
     * animated GIF, or fails to load, ends at once. The listener never runs for -1.
     */
    public static void loadLoopGif(Context context, Object model, ImageView view, int loopCount, GifListener listener) {
        request(context, model, false).into(new DrawableImageViewTarget(view) {
            @Override
            protected void setResource(@Nullable Drawable resource) {
                // super runs first: the ImageView installs itself as the drawable's callback, and
                // the LoopCallback set below must replace it rather than be replaced.
                super.setResource(resource);
                // A GIF with one frame counts as a still image and ends at once, like any other
                // drawable.
                if (resource instanceof GifDrawable && ((GifDrawable) resource).getFrameCount() > 1) {
                    GifDrawable gif = (GifDrawable) resource;
                    // -1 loops forever; 0 and negative counts never reach the listener.
                    gif.setLoopCount(loopCount);
                    if (loopCount > 0 && listener != null) {
                        // LoopCallback also forwards invalidations to the view, because the view
                        // no longer gets them once it stops being the callback, and without them
                        // the frames would not be drawn.
                        gif.setCallback(new LoopCallback(view, gif, loopCount, listener));
                    }
                } else if (resource != null) {
                    end();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                end();
            }

            private void end() {
                if (loopCount > 0 && listener != null) {
                    // posted: Glide forbids starting a new load on this view inside its callbacks
                    view.post(listener::gifPlayComplete);
                }
            }
        });
    }

    /**
     * Forwards the GIF's frame invalidations to the view and counts how often the last frame is
     * reached; after loopCount times (the GIF stops there) the listener runs.
     */
    private static class LoopCallback implements Drawable.Callback {
        private final ImageView view;
        private final GifDrawable gif;
        private final int loopCount;
        private final GifListener listener;
        /**
         * Starts at -1 so the first frame index seen always counts as a change.
         */
        private int lastIndex = -1;
        /**
         * How many times the last frame has been newly reached.
         */
        private int loops;

        LoopCallback(ImageView view, GifDrawable gif, int loopCount, GifListener listener) {
            this.view = view;
            this.gif = gif;
            this.loopCount = loopCount;
            this.listener = listener;
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            view.invalidateDrawable(who);
            int index = gif.getFrameIndex();
            // The same last frame can be invalidated many times, so only a change of index counts.
            // For example, loopCount 2 on 3 frames fires on the second 0,1,2 pass, and later
            // passes can no longer match.
            if (index != lastIndex && index == gif.getFrameCount() - 1 && ++loops == loopCount) {
                view.post(listener::gifPlayComplete);
            }
            lastIndex = index;
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            view.scheduleDrawable(who, what, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            view.unscheduleDrawable(who, what);
        }
    }

    public static void loadDrawable(Context context, String url, boolean centerCrop, BitmapReadyCallBack callBack) {
        // The Object cast picks the private overload; without it this call would resolve to itself
        // and recurse.
        loadDrawable(context, (Object) url, centerCrop, callBack);
    }

    public static void loadDrawable(Context context, File file, boolean centerCrop, BitmapReadyCallBack callBack) {
        loadDrawable(context, (Object) file, centerCrop, callBack);
    }

    private static void loadDrawable(Context context, Object model, boolean centerCrop, BitmapReadyCallBack callBack) {
        request(context, model, centerCrop).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Reports the drawable's own intrinsic size.
                callBack.onBitmapReady(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The error message carries the model as given, before signing.
                callBack.onException(new Exception("image load failed: " + model));
            }
        });
    }

    /**
     * The URL itself, or a placeholder that loads nothing when it is empty.
     */
    public static String getNotEmptyUrl(String url) {
        // TextUtils treats null and "" alike, and both give EMPTY_URL.
        return TextUtils.isEmpty(url) ? EMPTY_URL : url;
    }

    public interface GifListener {
        void gifPlayComplete();
    }

    public interface BitmapReadyCallBack {
        void onBitmapReady(Drawable drawable, int width, int height);

        void onException(Exception e);
    }
}
