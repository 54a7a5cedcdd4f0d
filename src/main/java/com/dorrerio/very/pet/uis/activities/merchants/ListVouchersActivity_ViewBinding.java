/*
 * Binds ListVouchersActivity's views with ButterKnife. preVRight's clicks go through a debouncing
 * listener to onViewClicked, and the pflAdvertising banner container is looked up as a
 * FrameLayout. unbind clears both fields, detaches the listener and may run only once.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class ListVouchersActivity_ViewBinding implements Unbinder {
  private ListVouchersActivity target;

  private View view2131296672;

  @UiThread
  public ListVouchersActivity_ViewBinding(ListVouchersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListVouchersActivity_ViewBinding(final ListVouchersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout lacks pre_v_right.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    // Kept so unbind can remove the click listener from this same view.
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds and type-checks in one step, failing if pfl_advertising is missing or is not a
    // FrameLayout.
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListVouchersActivity target = this.target;
    // A second unbind call throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.pflAdvertising = null;

    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
