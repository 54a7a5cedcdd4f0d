/*
 * Binds tvTips and pflAdvertising into MerchantsInfoActivity and attaches debounced click
 * listeners to five menu views, each forwarding to onViewClicked, which switches on the id. The
 * five views are held only by this object so unbind() can detach their listeners; unbind() also
 * nulls the two activity fields and throws if called a second time.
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

public class MerchantsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which then treats null as "already unbound".
   */
  private MerchantsInfoActivity target;

  /**
   * Views held for their listeners only; the activity has no fields for them.
   */
  private View view2131297143;

  private View view2131297129;

  private View view2131297170;

  private View view2131297054;

  private View view2131297165;

  @UiThread
  public MerchantsInfoActivity_ViewBinding(MerchantsInfoActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantsInfoActivity_ViewBinding(final MerchantsInfoActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required: a missing id or wrong view type throws here, naming the field.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    // All five clicks share onViewClicked, matching the ids in its @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onViewClicked'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vouchers, "method 'onViewClicked'");
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification, "method 'onViewClicked'");
    view2131297165 = view;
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
    MerchantsInfoActivity target = this.target;
    // Guards against a second call, which would otherwise dereference the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.pflAdvertising = null;

    // Removing each listener drops its reference to the activity; nulling the field drops this
    // object's reference to the view.
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
  }
}
