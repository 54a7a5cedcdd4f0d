// Small working replacement of RxGalleryFinal's ImageCropBean for this project.
package cn.finalteam.rxgalleryfinal.bean;

/** A picked file with the path of its crop (null when not cropped). */
public class ImageCropBean extends MediaBean {
    private final String cropPath;

    public ImageCropBean(String originalPath, String cropPath) {
        super(originalPath);
        this.cropPath = cropPath;
    }

    public String getCropPath() {
        return cropPath;
    }
}
