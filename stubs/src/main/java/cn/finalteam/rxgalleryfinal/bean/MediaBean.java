// Small working replacement of RxGalleryFinal's MediaBean for this project.
package cn.finalteam.rxgalleryfinal.bean;

/** One picked picture or video file. */
public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
