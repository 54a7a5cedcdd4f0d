/*
 * Fills LifeClassifyWindow's rvOptions and vBottom from the given content view and clears them
 * again on unbind.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class LifeClassifyWindow_ViewBinding implements Unbinder {
    private LifeClassifyWindow target;

    @UiThread
    public LifeClassifyWindow_ViewBinding(LifeClassifyWindow target, View source) {
        this.target = target;

        // These lookups are required: a missing id stops binding with an exception that names the
        // field.
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
        target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LifeClassifyWindow target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvOptions = null;
        target.vBottom = null;
    }
}
