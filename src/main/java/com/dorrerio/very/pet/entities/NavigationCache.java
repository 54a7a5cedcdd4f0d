/*
 * Holds a navigation target as an id, coordinates, a destination string and an
 * AFUtil.NavigationType, and lets Android pass it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must agree field by field, in the same order. CREATOR
 * is how the framework calls that constructor back.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.leo.afbaselibrary.utils.AFUtil;

public class NavigationCache implements Parcelable {
    private long targetId;
    private double longitude;
    private double latitude;
    private String destination;
    private AFUtil.NavigationType navigationType;

    public NavigationCache(long targetId, double longitude, double latitude, String destination, AFUtil.NavigationType navigationType) {
        this.targetId = targetId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.destination = destination;
        this.navigationType = navigationType;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public AFUtil.NavigationType getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(AFUtil.NavigationType navigationType) {
        this.navigationType = navigationType;
    }

    /**
     * The Parcelable contract needs this field. The framework calls createFromParcel to rebuild an
     * instance on the receiving side and newArray to allocate typed arrays.
     */
    public static final Creator<NavigationCache> CREATOR = new Creator<NavigationCache>() {
        @Override
        public NavigationCache createFromParcel(Parcel in) {
            return new NavigationCache(in);
        }

        @Override
        public NavigationCache[] newArray(int size) {
            return new NavigationCache[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.targetId);
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
        parcel.writeString(this.destination);
        // The enum is stored by its ordinal, with -1 standing for null. For example, the third
        // constant writes 2. Reordering or inserting constants in NavigationType changes what a
        // stored ordinal reads back as.
        parcel.writeInt(this.navigationType == null ? -1 : this.navigationType.ordinal());
    }

    /**
     * Reads in exactly the write order: long, double, double, string, int. Any mismatch shifts
     * every later field.
     */
    protected NavigationCache(Parcel parcel) {
        this.targetId = parcel.readLong();
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
        this.destination = parcel.readString();
        int temp = parcel.readInt();
        // -1 restores null. Any other value indexes values(), so an ordinal outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        this.navigationType = temp == -1 ? null : AFUtil.NavigationType.values()[temp];
    }
}
