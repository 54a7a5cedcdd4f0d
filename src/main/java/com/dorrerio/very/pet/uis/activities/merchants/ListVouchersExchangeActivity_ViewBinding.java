/*
 * Binds ListVouchersExchangeActivity's pflAdvertising banner container with ButterKnife and clears
 * it in unbind. There is no click binding, so no view is kept for later.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class ListVouchersExchangeActivity_ViewBinding implements Unbinder {
  private ListVouchersExchangeActivity target;

  @UiThread
  public ListVouchersExchangeActivity_ViewBinding(ListVouchersExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListVouchersExchangeActivity_ViewBinding(ListVouchersExchangeActivity target,
      View source) {
    this.target = target;

    // Fails if the layout lacks pfl_advertising or it is not a FrameLayout.
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListVouchersExchangeActivity target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflAdvertising = null;
  }
}
