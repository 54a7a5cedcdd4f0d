// Small working replacement of RxGalleryFinal's IRadioImageCheckedListener for this project.
package cn.finalteam.rxgalleryfinal.ui.base;

/** Told of a cropped picture (cropAfter gets its java.io.File); isActivityFinish says whether the gallery closes then. */
public interface IRadioImageCheckedListener {
    boolean isActivityFinish();

    void cropAfter(Object t);
}
