/*
 * Static helpers that open the RxGalleryFinal image and video pickers, turn their result events
 * into local file paths, and open GPreviewBuilder image previews. Each opener runs its work inside
 * BaseActivity.checkPermission, so the picker or preview is built and started only from that
 * callback. Picked media come back through the RxBus subscriber the caller passes in; the caller
 * then hands the event to convertSingleResultToPath or convertMultipleResultToPath. Preview
 * entries pair a URL signed by StorageUrlSignUtils with the on-screen Rect of the source view,
 * which getViewBoundsRect computes. The class holds no state.
 */
package com.dorrerio.very.pet.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.dorrerio.very.pet.entities.PreviewInfoEntity;
import com.dorrerio.very.pet.uis.fragments.ImageDownloadFragment;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;
import com.leo.afbaselibrary.utils.StorageUrlSignUtils;
import com.previewlibrary.GPreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PictureSelectorUtil {
    /**
     * Opens a single-choice image picker using Glide as the loader, and sends the chosen image to
     * subscribe as an ImageRadioResultEvent. The crop listener is registered on RxGalleryFinalApi
     * right after openGallery, inside the same permission callback. The result is therefore only
     * wired up once permission has been granted.
     */
    public static void showPictureSelectorSingle(BaseActivity mContext, boolean canCamera, boolean crop, RxBusResultDisposable<ImageRadioResultEvent> subscribe, IRadioImageCheckedListener listener) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        mContext.checkPermission(() -> {
            RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                    .with(mContext)
                    .image()
                    .radio()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(subscribe);
            // hideCamera removes the take-photo entry, so the user can only pick existing images.
            if (!canCamera) {
                rxGalleryFinal.hideCamera();
            }
            if (crop) {
                // 900 by 900 is a 1:1 ratio, so the crop frame is square.
                rxGalleryFinal.crop(true).cropWithAspectRatio(900, 900);
            } else {
                rxGalleryFinal.crop(false);
            }
            rxGalleryFinal.openGallery();
            RxGalleryFinalApi.getInstance(mContext).onCropImageResult(listener);
        }, "读取系统相册需要以下权限", permissions);
    }

    /**
     * Same flow as showPictureSelectorSingle, except cropping is always on and the ratio is
     * 1600:900, a 16:9 frame for wide pictures.
     */
    public static void showPictureSelectorSingleGalleryCrop(BaseActivity mContext, boolean canCamera, RxBusResultDisposable<ImageRadioResultEvent> subscribe, IRadioImageCheckedListener listener) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        mContext.checkPermission(() -> {
            RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                    .with(mContext)
                    .image()
                    .radio()
                    .crop(true)
                    .cropWithAspectRatio(1600, 900)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(subscribe);
            if (!canCamera) {
                rxGalleryFinal.hideCamera();
            }
            rxGalleryFinal.openGallery();
            RxGalleryFinalApi.getInstance(mContext).onCropImageResult(listener);
        }, "读取系统相册需要以下权限", permissions);
    }

    /**
     * Multi-select image picker capped at maxSize items, with the whole selection delivered at
     * once as an ImageMultipleResultEvent. It has no crop option and registers no crop listener.
     */
    public static void showPictureSelectorMultiple(BaseActivity mContext, int maxSize, boolean canCamera, RxBusResultDisposable<ImageMultipleResultEvent> subscribe) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        mContext.checkPermission(() -> {
            RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                    .with(mContext)
                    .image()
                    .multiple()
                    .maxSize(maxSize)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(subscribe);
            if (!canCamera) {
                rxGalleryFinal.hideCamera();
            }
            rxGalleryFinal.openGallery();
        }, "读取系统相册需要以下权限", permissions);
    }

    /**
     * Video counterpart of the single picker. The chosen video still arrives as an
     * ImageRadioResultEvent, so convertSingleResultToPath can read it.
     */
    public static void showVideoSelectorSingle(BaseActivity mContext, boolean canCamera, RxBusResultDisposable<ImageRadioResultEvent> subscribe) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        mContext.checkPermission(() -> {
            RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                    .with(mContext)
                    .video()
                    .radio()
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(subscribe);
            if (!canCamera) {
                rxGalleryFinal.hideCamera();
            }
            rxGalleryFinal.openGallery();
        }, "读取系统相册需要以下权限", permissions);
    }

    public static void showVideoSelectorMultiple(BaseActivity mContext, int maxSize, boolean canCamera, RxBusResultDisposable<ImageMultipleResultEvent> subscribe) {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        mContext.checkPermission(() -> {
            RxGalleryFinal rxGalleryFinal = RxGalleryFinal
                    .with(mContext)
                    .video()
                    .multiple()
                    .maxSize(maxSize)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(subscribe);
            if (!canCamera) {
                rxGalleryFinal.hideCamera();
            }
            rxGalleryFinal.openGallery();
        }, "读取系统相册需要以下权限", permissions);
    }

    /**
     * Picks the crop path or the original path according to crop, and returns it only if it is
     * non-empty and the file exists on disk. Otherwise it returns null, as it also does for a null
     * event or a null result bean. The flag should match how the picker was opened: after a
     * cropped pick, passing false yields the uncropped original.
     */
    public static String convertSingleResultToPath(ImageRadioResultEvent imageRadioResultEvent, boolean crop) {
        String path = null;
        if (imageRadioResultEvent != null) {
            ImageCropBean imageCropBean = imageRadioResultEvent.getResult();
            if (imageCropBean == null || TextUtils.isEmpty(crop ? imageCropBean.getCropPath() : imageCropBean.getOriginalPath())) {
                return null;
            }
            if (new File(crop ? imageCropBean.getCropPath() : imageCropBean.getOriginalPath()).exists()) {
                path = crop ? imageCropBean.getCropPath() : imageCropBean.getOriginalPath();
            }
        }
        return path;
    }

    /**
     * Never returns null. A null event gives an empty list, and entries whose original path is
     * empty or whose file no longer exists are dropped while the others keep their order.
     */
    @NonNull
    public static ArrayList<String> convertMultipleResultToPath(ImageMultipleResultEvent imageMultipleResultEvent) {
        ArrayList<String> paths = new ArrayList<>();
        if (imageMultipleResultEvent != null) {
            List<MediaBean> results = imageMultipleResultEvent.getResult();
            for (MediaBean mediaBean : results) {
                if (!TextUtils.isEmpty(mediaBean.getOriginalPath()) && new File(mediaBean.getOriginalPath()).exists()) {
                    paths.add(mediaBean.getOriginalPath());
                }
            }
        }
        return paths;
    }

    /**
     * Previews one image. The URL is signed before it is wrapped with its Rect, the index is fixed
     * at 0, and single fling is enabled. ImageDownloadFragment is the page fragment.
     */
    public static void showPicturePreviewSingle(BaseActivity mContext, String url, Rect rect) {
        if (mContext == null) {
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        mContext.checkPermission(() -> GPreviewBuilder.from(mContext).setSingleData(new PreviewInfoEntity(StorageUrlSignUtils.getInstance().signUrl(mContext, url), rect))
                .setUserFragment(ImageDownloadFragment.class)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setSingleShowType(false)
                .start(), "读取系统相册需要以下权限", permissions);
    }

    /**
     * Convenience overload that measures the view itself. A null view falls back to a full-screen
     * Rect.
     */
    public static void showPicturePreviewSingle(BaseActivity mContext, String url, View view) {
        if (mContext == null) {
            return;
        }
        showPicturePreviewSingle(mContext, url, getViewBoundsRect(mContext, view));
    }

    /**
     * Previews a prepared list with a dot indicator, starting at currentIndex. Entries are used
     * exactly as given, so their URLs must already be signed.
     */
    public static void showPicturePreview(BaseActivity mContext, List<PreviewInfoEntity> list, int currentIndex) {
        if (mContext == null) {
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        mContext.checkPermission(() -> GPreviewBuilder.from(mContext).setData(list)
                .setUserFragment(ImageDownloadFragment.class)
                .setCurrentIndex(currentIndex)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start(), "读取文件需要以下权限", permissions);
    }

    /**
     * Builds preview entries from a list shown in a RecyclerView. Item i is assumed to be the view
     * at adapter position i. Null or empty urls does nothing, and each element is turned into a
     * String through toString before signing.
     */
    public static void showPicturePreview(BaseActivity mContext, List urls, int currentIndex, LinearLayoutManager layoutManager) {
        if ((mContext == null) || layoutManager == null) {
            return;
        }
        if (urls != null && urls.size() >= 1) {
            List<PreviewInfoEntity> list = new ArrayList<>();
            for (int i = 0, size = urls.size(); i < size; i++) {
                // findViewByPosition returns null for positions not currently laid out, so
                // off-screen items get a full-screen Rect from getViewBoundsRect.
                View itemView = layoutManager.findViewByPosition(i);
                list.add(new PreviewInfoEntity(StorageUrlSignUtils.getInstance().signUrl(mContext, urls.get(i).toString()), getViewBoundsRect(mContext, itemView)));
            }
            showPicturePreview(mContext, list, currentIndex);
        }
    }

    /**
     * Returns the view's bounds in screen coordinates, or the whole screen when view is null. The
     * result is never null.
     */
    @NotNull
    public static Rect getViewBoundsRect(Context context, View view) {
        Rect bounds;
        if (view != null) {
            bounds = new Rect();
            view.getGlobalVisibleRect(bounds);
            //noinspection all
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The visible rect is kept but moved so its top is the view's screen y, with its
            // height preserved. For example, with top 100, bottom 300 and screen y 160, dY is 60
            // and the result is top 160, bottom 360.
            int dY = location[1] - bounds.top;
            bounds.top = location[1];
            bounds.bottom += dY;
        } else {
            bounds = new Rect(0, 0, ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        }
        return bounds;
    }

}
