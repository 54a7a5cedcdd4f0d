/*
 * A lazily filled singleton that caches one Typeface, so repeated calls share the same object.
 */
package com.dorrerio.very.pet.utils;

import android.graphics.Typeface;

import com.dorrerio.very.pet.application.App;

/**
 * Holds the typeface for numbers (assets/fonts/number.ttf), loaded once.
 */
public class FontsUtils {
    private static final FontsUtils INSTANCE = new FontsUtils();
    private Typeface numberTypeface;

    public static FontsUtils getInstance() {
        return INSTANCE;
    }

    private FontsUtils() {
    }

    public Typeface getNumberTypeface() {
        if (numberTypeface == null) {
            // Parsed only on the first call, which needs App.getContext() to be ready by then.
            numberTypeface = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/number.ttf");
        }
        return numberTypeface;
    }
}
