/*
 * Binds the pflAdvertising field of MyVouchersActivity to the required pfl_advertising view in the
 * given source, which by default is the window's decor view. unbind nulls the field and throws if
 * called twice.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class MyVouchersActivity_ViewBinding implements Unbinder {
  private MyVouchersActivity target;

  @UiThread
  public MyVouchersActivity_ViewBinding(MyVouchersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVouchersActivity_ViewBinding(MyVouchersActivity target, View source) {
    this.target = target;

    // Throws if the layout has no pfl_advertising view or that view is not a FrameLayout.
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVouchersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflAdvertising = null;
  }
}
