/*
 * Links OptionBirthdayDialog's view fields and its two buttons to the inflated layout, and undoes
 * that link later. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument one searches any given root. Either fills the picker container and the three wheel
 * fields and routes confirm and cancel clicks to onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.very.pet.R;

public class OptionBirthdayDialog_ViewBinding implements Unbinder {
    private OptionBirthdayDialog target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View btnMubmit;
    private View cancel;

    @UiThread
    public OptionBirthdayDialog_ViewBinding(OptionBirthdayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionBirthdayDialog_ViewBinding(final OptionBirthdayDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field, so a layout change fails at bind time rather than later with a null.
        target.timePickerView = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'timePickerView'", LinearLayout.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", WheelView.class);
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.btn_mubmit, "method 'onViewClicked'");
        btnMubmit = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionBirthdayDialog target = this.target;
        // A second call throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timePickerView = null;
        target.year = null;
        target.month = null;
        target.day = null;

        // Listeners are removed so the buttons no longer reach the dialog after unbinding.
        btnMubmit.setOnClickListener(null);
        btnMubmit = null;
        cancel.setOnClickListener(null);
        cancel = null;
    }
}
