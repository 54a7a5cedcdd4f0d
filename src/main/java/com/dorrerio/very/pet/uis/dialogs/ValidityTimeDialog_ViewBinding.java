/*
 * Connects ValidityTimeDialog's start picker container, its three start wheels and the end picker
 * container to the dialog's fields, and forwards clicks on cancel and btn_mubmit to onViewClicked,
 * which tells them apart by view id. The two clickable views are held in fields of this binding so
 * unbind can later detach their listeners.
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

public class ValidityTimeDialog_ViewBinding implements Unbinder {
  private ValidityTimeDialog target;

  private View view2131296339;

  private View view2131296337;

  @UiThread
  public ValidityTimeDialog_ViewBinding(ValidityTimeDialog target) {
    // The decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidityTimeDialog_ViewBinding(final ValidityTimeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or holds another view type, so the layout must
    // contain all five views.
    target.llStartpicker = Utils.findRequiredViewAsType(source, R.id.ll_startpicker, "field 'llStartpicker'", LinearLayout.class);
    target.startYear = Utils.findRequiredViewAsType(source, R.id.start_year, "field 'startYear'", WheelView.class);
    target.startMonth = Utils.findRequiredViewAsType(source, R.id.start_month, "field 'startMonth'", WheelView.class);
    target.startDay = Utils.findRequiredViewAsType(source, R.id.start_day, "field 'startDay'", WheelView.class);
    target.llEndpicker = Utils.findRequiredViewAsType(source, R.id.ll_endpicker, "field 'llEndpicker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296339 = view;
    // The debouncing listener filters rapid repeat taps, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mubmit, "method 'onViewClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidityTimeDialog target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llStartpicker = null;
    target.startYear = null;
    target.startMonth = null;
    target.startDay = null;
    target.llEndpicker = null;

    // Removing the listeners ends the views' hold on the dialog.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
