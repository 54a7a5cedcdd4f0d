/*
 * Describes a place through codes, a name, city, district, address, a pinyin string and
 * coordinates, and passes it between Android components as a Parcelable. The parcel layout does
 * not follow the field order: district and cityAdCode come last, after latitude. writeToParcel and
 * the Parcel constructor must therefore be edited together.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionEntity implements Parcelable {
    private String adCode;
    private String name;
    private String city;
    private String district;//区县
    private String address;
    private String pingYin;
    private double longitude;
    private double latitude;
    private String cityAdCode;

    /**
     * Sets every field except cityAdCode, which stays null until setCityAdCode is called.
     */
    public RegionEntity(String adCode, String name, String city, String district, String address, String pingYin, double longitude, double latitude) {
        this.adCode = adCode;
        this.name = name;
        this.city = city;
        this.district = district;
        this.address = address;
        this.pingYin = pingYin;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * All strings stay null and both coordinates 0.0 until the setters run.
     */
    public RegionEntity() {
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPingYin() {
        return pingYin;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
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

    public String getCityAdCode() {
        return cityAdCode;
    }

    public void setCityAdCode(String cityAdCode) {
        this.cityAdCode = cityAdCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.adCode);
        parcel.writeString(this.name);
        parcel.writeString(this.city);
        parcel.writeString(this.address);
        parcel.writeString(this.pingYin);
        parcel.writeDouble(this.longitude);
        parcel.writeDouble(this.latitude);
        parcel.writeString(this.district);
        parcel.writeString(this.cityAdCode);
    }

    /**
     * The framework uses createFromParcel to rebuild a RegionEntity on the receiving side and
     * newArray to allocate typed arrays.
     */
    public static final Creator<RegionEntity> CREATOR = new Creator<RegionEntity>() {
        @Override
        public RegionEntity createFromParcel(Parcel in) {
            return new RegionEntity(in);
        }

        @Override
        public RegionEntity[] newArray(int size) {
            return new RegionEntity[size];
        }
    };

    /**
     * Must read in the write order. For example, moving the district readString ahead of the two
     * doubles would misalign every field after it.
     */
    protected RegionEntity(Parcel parcel) {
        this.adCode = parcel.readString();
        this.name = parcel.readString();
        this.city = parcel.readString();
        this.address = parcel.readString();
        this.pingYin = parcel.readString();
        this.longitude = parcel.readDouble();
        this.latitude = parcel.readDouble();
        this.district = parcel.readString();
        this.cityAdCode = parcel.readString();
    }
}
