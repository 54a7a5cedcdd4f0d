/*
 * Parcelable thumbnail record handed to the image preview library. Each entry pairs a picture URL
 * with the screen rectangle of its thumbnail. The parcel form writes the URL and then the Rect,
 * and the Parcel constructor reads them back in that order.
 */
package com.dorrerio.very.pet.entities;

import android.graphics.Rect;
import android.os.Parcel;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * A picture for the image preview: its URL and the on-screen bounds of its thumbnail. It is
 * never a video.
 */
public class PreviewInfoEntity implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    public PreviewInfoEntity(String url, Rect bounds) {
        this.url = url;
        this.bounds = bounds;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Rect is itself Parcelable, so it is nested with the same flags, and a null bounds is
        // written and read back as null.
        dest.writeParcelable(bounds, flags);
    }

    protected PreviewInfoEntity(Parcel in) {
        url = in.readString();
        // Rect's class loader is passed so the nested Parcelable can be rebuilt.
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<PreviewInfoEntity> CREATOR = new Creator<PreviewInfoEntity>() {
        @Override
        public PreviewInfoEntity createFromParcel(Parcel source) {
            return new PreviewInfoEntity(source);
        }

        @Override
        public PreviewInfoEntity[] newArray(int size) {
            return new PreviewInfoEntity[size];
        }
    };
}
