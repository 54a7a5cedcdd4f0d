/*
 * A View subclass with the two usual constructors, adding no drawing or measuring of its own.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
