// Small working replacement of RxGalleryFinal's ImageLoaderType for this project.
package cn.finalteam.rxgalleryfinal.imageloader;

/** The image loader a gallery is asked to use. */
public enum ImageLoaderType { GLIDE }
