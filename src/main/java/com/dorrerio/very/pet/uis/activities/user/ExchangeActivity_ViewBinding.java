/*
 * Connects ExchangeActivity to its layout through ButterKnife. The constructor looks up each
 * required view, stores it in the activity's fields, and routes taps on the record and save views
 * to onViewClicked through debouncing listeners. unbind reverses all of this and may be called
 * only once.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  /**
   * Kept so unbind can detach the record view's listener after it has cleared the activity field
   * that also points to this view.
   */
  private View viewPreVRight;

  /**
   * tv_save has no field in the activity, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View viewSave;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing, so every id listed
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    viewPreVRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllNul = Utils.findRequiredViewAsType(source, R.id.tv_all_nul, "field 'tvAllNul'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    ExchangeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.tvAllNul = null;
    target.tvExchange = null;
    target.etSum = null;
    target.tvTips = null;

    // Removing the listeners stops a later tap from reaching onViewClicked after the activity's
    // view fields have been set to null.
    viewPreVRight.setOnClickListener(null);
    viewPreVRight = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
