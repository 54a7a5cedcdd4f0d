/*
 * Binds the six wheel fields of BusinessHoursDialog by id and routes clicks on the cancel and
 * submit views to its onViewClicked; unbind nulls everything again. ButterKnife.bind in the
 * dialog's onCreate leads here, so the wheels are only usable after that call, and the adapters
 * set up there depend on it.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorrerio.very.pet.R;

public class BusinessHoursDialog_ViewBinding implements Unbinder {

    private BusinessHoursDialog target;

    private View view2131296339;
    private View view2131296337;


    /**
     * Searches from the decor view, which holds the content view set in the dialog's constructor.
     */
    @UiThread
    public BusinessHoursDialog_ViewBinding(BusinessHoursDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessHoursDialog_ViewBinding(final BusinessHoursDialog target, View view) {
        this.target = target;

        View clickView;
        // Each wheel must exist and be a WheelView; otherwise the lookup throws with the field
        // name.
        target.startWeek = Utils.findRequiredViewAsType(view, R.id.start_week, "field 'startWeek'", WheelView.class);
        target.endWeek = Utils.findRequiredViewAsType(view, R.id.end_week, "field 'endWeek'", WheelView.class);
        target.startHours = Utils.findRequiredViewAsType(view, R.id.start_hours, "field 'startHours'", WheelView.class);
        target.startMinutes = Utils.findRequiredViewAsType(view, R.id.start_minutes, "field 'startMinutes'", WheelView.class);
        target.endHours = Utils.findRequiredViewAsType(view, R.id.end_hours, "field 'endHours'", WheelView.class);
        target.endMinutes = Utils.findRequiredViewAsType(view, R.id.end_minutes, "field 'endMinutes'", WheelView.class);
        // Both buttons share one handler, which tells them apart by view id.
        clickView = Utils.findRequiredView(view, R.id.cancel, "method 'onViewClicked'");
        view2131296339 = clickView;
        // Debouncing drops a rapid second tap, which helps keep submit from reporting twice for
        // one gesture.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.btn_mubmit, "method 'onViewClicked'");
        view2131296337 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BusinessHoursDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startWeek = null;
        target.endWeek = null;
        target.startHours = null;
        target.startMinutes = null;
        target.endHours = null;
        target.endMinutes = null;

        // Listeners are removed before the fields are dropped, so the views no longer call back
        // into the dialog.
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;

    }
}
