/*
 * Binds seven view fields of InviteTaskInfoActivity and wires five clickable views to its
 * onViewClicked handler, then reverses both in unbind. Each clickable view is kept in a field of
 * its own so unbind can remove the listener set on it. Every lookup is required, so a layout
 * missing any of these ids fails when binding rather than at first use.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.uis.widgets.ProportionFrameLayout;

public class InviteTaskInfoActivity_ViewBinding implements Unbinder {
  private InviteTaskInfoActivity target;

  /**
   * Holds the view found for R.id.tv_copy so its listener can be removed in unbind; the next four
   * fields do the same for img_back, ll_content, tv_qr_code and pre_v_right, in that order.
   */
  private View view2131297037;

  private View view2131296477;

  private View view2131296569;

  private View view2131297115;

  private View view2131296672;

  @UiThread
  public InviteTaskInfoActivity_ViewBinding(InviteTaskInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteTaskInfoActivity_ViewBinding(final InviteTaskInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; its value is copied into the matching field before the
    // listener is attached.
    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", NumberTextView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", ProportionFrameLayout.class);
    target.tvDirectNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_num, "field 'tvDirectNum'", NumberTextView.class);
    target.tvDiffusionNum = Utils.findRequiredViewAsType(source, R.id.tv_diffusion_num, "field 'tvDiffusionNum'", NumberTextView.class);
    target.tvDirectCoin = Utils.findRequiredViewAsType(source, R.id.tv_direct_coin, "field 'tvDirectCoin'", NumberTextView.class);
    target.tvDiffusionCoin = Utils.findRequiredViewAsType(source, R.id.tv_diffusion_coin, "field 'tvDiffusionCoin'", NumberTextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view2131297037 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, in addition to
    // the activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onViewClicked'");
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_v_right, "method 'onViewClicked'");
    view2131296672 = view;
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
    InviteTaskInfoActivity target = this.target;
    // Throws on a second call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released after unbind.
    target.tvCode = null;
    target.flHead = null;
    target.tvDirectNum = null;
    target.tvDiffusionNum = null;
    target.tvDirectCoin = null;
    target.tvDiffusionCoin = null;
    target.tvRule = null;

    // Removing each listener drops the anonymous class that captures target, so these views no
    // longer reach the unbound activity.
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
