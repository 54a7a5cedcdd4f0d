/*
 * Connects SuccessfulTipActivity's three text views to the views with matching ids, and routes
 * clicks on tv_sure through a debouncing listener to onViewClicked. The one-argument constructor
 * searches the activity's window decor view. unbind releases the fields and the listener, and a
 * second call throws.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class SuccessfulTipActivity_ViewBinding implements Unbinder {
  private SuccessfulTipActivity target;

  /**
   * The tv_sure view is kept here so unbind can detach its click listener after the target fields
   * are cleared.
   */
  private View view2131297145;

  @UiThread
  public SuccessfulTipActivity_ViewBinding(SuccessfulTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessfulTipActivity_ViewBinding(final SuccessfulTipActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is found only once.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessfulTipActivity target = this.target;
    // target is nulled on the first unbind, so this check makes a repeated unbind fail with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvSure = null;
    target.tvContent = null;

    view2131297145.setOnClickListener(null);
    view2131297145 = null;
  }
}
