/*
 * Wraps one image string in the package-private field Image, which the accessors read and replace.
 */
package com.dorrerio.very.pet.entities;

public class ShopImages {
    String Image;

    public ShopImages(String image) {
        Image = image;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }
}
