/* Stand-in for the app maker's social module's ShareEntity: the content of a share. */
package com.product.library.social;

public interface ShareEntity {
    String getShareTitle();

    String getShareText();

    String getShareTitleUrl();

    String getShareSiteUrl();

    Integer getShareImageData();

    String getShareImageUrl();

    String[] getShareImageArray();
}
