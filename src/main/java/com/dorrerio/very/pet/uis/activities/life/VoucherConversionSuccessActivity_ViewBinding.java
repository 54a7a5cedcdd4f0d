/*
 * Connects VoucherConversionSuccessActivity's tvName field and its argument-less click method to
 * the views. The constructor finds tv_name and tv_right in the source view and sets a debouncing
 * click listener on tv_right; unbind clears the field and the listener and may be called only
 * once.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class VoucherConversionSuccessActivity_ViewBinding implements Unbinder {
  private VoucherConversionSuccessActivity target;

  /**
   * Kept so that unbind can remove the click listener from tv_right.
   */
  private View view2131297121;

  @UiThread
  public VoucherConversionSuccessActivity_ViewBinding(VoucherConversionSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherConversionSuccessActivity_ViewBinding(final VoucherConversionSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_right has no field in the activity; it is looked up only so a click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131297121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the bound method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherConversionSuccessActivity target = this.target;
    // Throws if unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    view2131297121.setOnClickListener(null);
    view2131297121 = null;
  }
}
