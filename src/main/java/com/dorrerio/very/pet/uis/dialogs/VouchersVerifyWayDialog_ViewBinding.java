/*
 * Binds `VouchersVerifyWayDialog`'s two frame fields and routes four clickable views (`cancel`,
 * `tv_codee`, `tv_scan`, `ll_root`) to the one `onViewClicked` method, which switches on the view
 * id. Lookups are required, so a layout missing any of these ids, or holding a view of the wrong
 * type, throws during binding. Each clickable view is stored so that `unbind` can remove its
 * listener. The one-argument constructor uses the window's decor view as the search root, filled
 * earlier by `setContentView` in the dialog's constructor.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class VouchersVerifyWayDialog_ViewBinding implements Unbinder {
  private VouchersVerifyWayDialog target;

  /**
   * Holds the `cancel` view for `unbind`.
   */
  private View view2131296339;

  /**
   * Holds the `tv_codee` view for `unbind`.
   */
  private View view2131297032;

  /**
   * Holds the `tv_scan` view for `unbind`.
   */
  private View view2131297125;

  /**
   * Holds the `ll_root` view for `unbind`.
   */
  private View view2131296591;

  @UiThread
  public VouchersVerifyWayDialog_ViewBinding(VouchersVerifyWayDialog target) {
    // Assumes `getWindow()` is non-null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VouchersVerifyWayDialog_ViewBinding(final VouchersVerifyWayDialog target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view2131296339 = view;
    // The debouncing listener ignores a rapid second tap, so one gesture cannot report a way
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_codee, "method 'onViewClicked'");
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersVerifyWayDialog target = this.target;
    // Clearing `target` first makes any repeated `unbind` throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.pflAdvertising = null;

    // Each stored view loses its listener, dropping the reference back to the dialog.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
