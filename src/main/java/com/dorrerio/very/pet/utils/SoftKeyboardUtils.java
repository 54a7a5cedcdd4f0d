/*
 * Hooks a global layout listener onto the root view in the constructor. On each layout pass it
 * compares the visible window frame with the root height. It reports only when the shown state
 * flips, and the view stays observed until disable is called.
 */
package com.dorrerio.very.pet.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a screen's root view and reports when the soft keyboard opens or closes: the keyboard
 * counts as shown while it hides more than a quarter of the root's height.
 */
public class SoftKeyboardUtils {
    private final View root;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private OnKeyboardChangeListener onKeyboardChangeListener;
    /**
     * Starts false, so nothing is reported until the keyboard first opens, and changes before a
     * listener is set are tracked but not reported.
     */
    private boolean showing;

    public SoftKeyboardUtils(Activity activity, View root) {
        this.root = root;
        layoutListener = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getRootView().getHeight();
            int keyboardHeight = height - visible.bottom;
            // For example, a height of 1920 with visible.bottom at 1100 leaves 820, which is above
            // 480, so the keyboard counts as shown. A small gap, such as a navigation bar, stays
            // below the quarter.
            boolean nowShowing = keyboardHeight > height / 4;
            if (nowShowing != showing) {
                showing = nowShowing;
                if (onKeyboardChangeListener != null) {
                    onKeyboardChangeListener.onKeyboardChange(showing, nowShowing ? keyboardHeight : 0);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener onKeyboardChangeListener) {
        this.onKeyboardChangeListener = onKeyboardChangeListener;
    }

    /** Stops watching; no more changes are reported. */
    public void disable() {
        // Needs the same listener object that was added, which is why it is kept in a field. The
        // activity passed to the constructor is not used.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        onKeyboardChangeListener = null;
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean showing, int keyboardHeight);
    }
}
