// Small working replacement of RxGalleryFinal's RxBusResultDisposable for this project.
package cn.finalteam.rxgalleryfinal.rxbus;

/** Receives the result event of a gallery; an exception thrown by onEvent is printed. */
public abstract class RxBusResultDisposable<T> {
    protected abstract void onEvent(T t) throws Exception;

    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
