/*
 * Share payload that implements the social library's ShareEntity, carrying a title, content and
 * link, and that can be passed in a Parcel. The ShareEntity getters put fixed fallback text in
 * place of empty fields. getShareContent and getShareLink return the raw fields unchanged.
 * writeToParcel and the Parcel constructor move the three strings in the same order: title,
 * content, link.
 */
package com.dorrerio.very.pet.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorrerio.very.pet.R;
import com.product.library.social.ShareEntity;

public class AppShareInfo implements Parcelable, ShareEntity{
    private String shareTitle;

//    shareTitle	分享标题
//    shareContent	分享内容
//    shareLink	所指向的链接

    private String shareContent;
    private String shareLink;

    @Override
    public String getShareTitle() {
        // TextUtils.isEmpty treats null and "" alike, so either one gives the fallback title.
        return TextUtils.isEmpty(shareTitle)?"小伶英语":shareTitle;
    }

    @Override
    public String getShareText() {
        return TextUtils.isEmpty(shareContent)?"分享小伶英语App给你":shareContent;
    }

    @Override
    public String getShareTitleUrl() {
        // An empty link is returned as a single space rather than null or "". Both URL getters
        // return this same value.
        return TextUtils.isEmpty(shareLink)?" ":shareLink;
    }

    @Override
    public String getShareSiteUrl() {
        return TextUtils.isEmpty(shareLink)?" ":shareLink;
    }

    @Override
    public Integer getShareImageData() {
        // The image is always the launcher icon resource; getShareImageUrl and getShareImageArray
        // return null.
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getShareImageUrl() {
        return null;
    }

    @Override
    public String[] getShareImageArray() {
        return null;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. Swapping two writes would
        // swap those fields on the receiving side.
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareLink);
    }

    public AppShareInfo() {
    }

    protected AppShareInfo(Parcel in) {
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareLink = in.readString();
    }

    /**
     * Parcelable types need this static CREATOR to be rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<AppShareInfo> CREATOR = new Parcelable.Creator<AppShareInfo>() {
        @Override
        public AppShareInfo createFromParcel(Parcel source) {
            return new AppShareInfo(source);
        }

        @Override
        public AppShareInfo[] newArray(int size) {
            return new AppShareInfo[size];
        }
    };
}
