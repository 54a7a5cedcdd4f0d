// Small working replacement of ImagePreview's BasePhotoFragment for this project.
package com.previewlibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * One page of the preview: the subclass's layout holds rootView, photoView (a SmoothImageView) and
 * loading (a ProgressBar); the picture is loaded through ZoomMediaLoader's loader while loading shows.
 * A tap on the page closes the preview.
 */
public class BasePhotoFragment extends Fragment {
    public static final String KEY_BEAN = "bean";

    public IThumbViewInfo getBeanViewInfo() {
        return getArguments().getParcelable(KEY_BEAN);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context c = view.getContext();
        View loading = view.findViewById(c.getResources().getIdentifier("loading", "id", c.getPackageName()));
        ImageView photoView = view.findViewById(c.getResources().getIdentifier("photoView", "id", c.getPackageName()));
        // The tap finishes the activity at once, unlike the library, whose tap plays the exit
        // animation back to the thumbnail first.
        View.OnClickListener close = v -> getActivity().finish();
        view.findViewById(c.getResources().getIdentifier("rootView", "id", c.getPackageName())).setOnClickListener(close);
        photoView.setOnClickListener(close);
        loading.setVisibility(View.VISIBLE);
        MySimpleTarget target = new MySimpleTarget() {
            @Override
            public void onResourceReady() {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                loading.setVisibility(View.GONE);
                if (errorDrawable != null) photoView.setImageDrawable(errorDrawable);
            }
        };
        String url = getBeanViewInfo().getUrl();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (url.toLowerCase().contains(".gif")) loader.displayGifImage(this, url, photoView, target);
        else loader.displayImage(this, url, photoView, target);
    }

    @Override
    public void onStop() {
        ZoomMediaLoader.getInstance().getLoader().onStop(this);
        super.onStop();
    }
}
