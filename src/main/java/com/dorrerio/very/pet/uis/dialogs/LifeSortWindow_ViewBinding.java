/*
 * Assigns LifeSortWindow's rvOptions and vBottom from the inflated content view and nulls them on
 * unbind.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class LifeSortWindow_ViewBinding implements Unbinder {
    private LifeSortWindow target;

    @UiThread
    public LifeSortWindow_ViewBinding(LifeSortWindow target, View source) {
        this.target = target;

        // rvOptions is cast to RecyclerView; a missing view or a view of the wrong type throws,
        // with the field named in the message.
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
        target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LifeSortWindow target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail at once.
        this.target = null;

        target.rvOptions = null;
        target.vBottom = null;
    }
}
