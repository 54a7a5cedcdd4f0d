/*
 * Lets one listener class serve many views, each carrying its own data.
 */
package com.leo.afbaselibrary.listeners;

import android.view.View;

/**
 * Click listener that carries the objects given at creation into the click handler.
 */
public abstract class OnClickWithObjects implements View.OnClickListener {
    private final Object[] objects;

    public OnClickWithObjects(Object... objects) {
        // Called with no arguments, the varargs array is empty rather than null.
        this.objects = objects;
    }

    @Override
    public void onClick(View v) {
        onClick(v, objects);
    }

    public abstract void onClick(View v, Object[] objects);
}
