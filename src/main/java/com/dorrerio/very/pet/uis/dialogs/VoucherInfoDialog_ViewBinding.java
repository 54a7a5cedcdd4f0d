/*
 * Wires `VoucherInfoDialog`'s annotated view fields and its root-click handler to views found
 * under a source view, and undoes that wiring in `unbind`. Each lookup is required, so a missing
 * id or a view of the wrong type throws at bind time rather than leaving a null field. The
 * single-argument constructor searches the window's decor view, so it needs `setContentView` to
 * have run already. The dialog does this in its constructor, before `ButterKnife.bind` in
 * `onCreate`. `unbind` can succeed only once per binding.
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

public class VoucherInfoDialog_ViewBinding implements Unbinder {
  private VoucherInfoDialog target;

  /**
   * Holds the `ll_root` view so that `unbind` can detach its click listener.
   */
  private View view2131296591;

  @UiThread
  public VoucherInfoDialog_ViewBinding(VoucherInfoDialog target) {
    // Assumes `getWindow()` is non-null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherInfoDialog_ViewBinding(final VoucherInfoDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    view2131296591 = view;
    // `DebouncingOnClickListener` suppresses a rapid repeat click, so a double tap calls
    // `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherInfoDialog target = this.target;
    // `target` is nulled on the first call, so a second `unbind` fails fast here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCoin = null;
    target.tvValue = null;
    target.tvDuration = null;
    target.tvInfo = null;
    target.flContent = null;
    target.pflAdvertising = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
