/*
 * Binds `VoucherInfoValidationDialog`'s annotated views and routes its two buttons to one shared
 * click handler, then clears all of it in `unbind`. Lookups are required, so a missing id or a
 * mismatched view type throws during binding. The one-argument form searches the window's decor
 * view, which is filled by `setContentView` in the dialog's constructor. The cancel and ensure
 * views are kept in fields because `unbind` must remove their listeners as well as null the
 * dialog's view fields.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class VoucherInfoValidationDialog_ViewBinding implements Unbinder {
  private VoucherInfoValidationDialog target;

  /**
   * The `tv_cancel` view, kept for `unbind`.
   */
  private View view2131297017;

  /**
   * The `tv_ensure` view, kept for `unbind`.
   */
  private View view2131297052;

  @UiThread
  public VoucherInfoValidationDialog_ViewBinding(VoucherInfoValidationDialog target) {
    // Assumes the dialog's window is non-null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherInfoValidationDialog_ViewBinding(final VoucherInfoValidationDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297017 = view;
    // Both buttons pass the clicked view on, and `onViewClicked` tells them apart by `getId()`.
    // Debouncing keeps a fast double tap on confirm from calling `onCode` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    view2131297052 = view;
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
    VoucherInfoValidationDialog target = this.target;
    // A second `unbind` throws here because `target` was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.flContent = null;
    target.pflAdvertising = null;

    // Detaching the listeners releases the anonymous classes' hold on the dialog.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
  }
}
