/*
 * Connects VouchersDetailsActivity's fourteen view fields and its single merchant-row click to the
 * layout. The constructor finds each view by id with a type check and assigns it into the
 * activity, and unbind clears all of them again. Only ll_merchants gets a listener, and it
 * forwards to onViewClicked.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class VouchersDetailsActivity_ViewBinding implements Unbinder {
  private VouchersDetailsActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View llMerchantsView;

  @UiThread
  public VouchersDetailsActivity_ViewBinding(VouchersDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VouchersDetailsActivity_ViewBinding(final VouchersDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is of another class; the quoted text names the
    // field in that error.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMerchants = Utils.findRequiredViewAsType(source, R.id.tv_merchants, "field 'tvMerchants'", TextView.class);
    target.tvOrdersn = Utils.findRequiredViewAsType(source, R.id.tv_ordersn, "field 'tvOrdersn'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUseRules = Utils.findRequiredViewAsType(source, R.id.tv_use_rules, "field 'tvUseRules'", TextView.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_merchants, "method 'onViewClicked'");
    llMerchantsView = view;
    // DebouncingOnClickListener filters quick repeat taps before doClick, in addition to
    // beFastClick in the activity.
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
    VouchersDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so anything that touches them once unbinding
    // has run will fail.
    target.tvNotice = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvPrice = null;
    target.ivCode = null;
    target.tvCodeNumber = null;
    target.tvState = null;
    target.tvMerchants = null;
    target.tvOrdersn = null;
    target.tvCreateTime = null;
    target.tvUseRules = null;
    target.pflAdvertising = null;
    target.nsv = null;

    // Detaching the listener drops its reference to the activity.
    llMerchantsView.setOnClickListener(null);
    llMerchantsView = null;
  }
}
