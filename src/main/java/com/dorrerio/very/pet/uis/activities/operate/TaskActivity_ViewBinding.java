/*
 * Binds TaskActivity's fields to views found under a root view and sends clicks on six views to
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. Each view
 * with a click handler is also kept in its own field so that unbind can detach its listener.
 * unbind nulls target, every bound field on the activity and the six listeners, and a second call
 * throws IllegalStateException.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private TaskActivity target;

  /**
   * Kept only so unbind can remove the listener from the fl_sign_last view. The next five fields
   * do the same for tv_sign, img_back, ll_task_invite, ll_task_shop and ll_task_advertising, in
   * that order.
   */
  private View view2131296444;

  private View view2131297134;

  private View view2131296477;

  private View view2131296596;

  private View view2131296597;

  private View view2131296595;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a listener and, for some, a typed field.
    View view;
    target.tvSignNotice = Utils.findRequiredViewAsType(source, R.id.tv_sign_notice, "field 'tvSignNotice'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.tvSignLast = Utils.findRequiredViewAsType(source, R.id.tv_sign_last, "field 'tvSignLast'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    // The lookup and the type cast are done in two steps so the same view can also take a
    // listener. The description string names the field and method in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.fl_sign_last, "field 'flSignLast' and method 'onViewClicked'");
    target.flSignLast = Utils.castView(view, R.id.fl_sign_last, "field 'flSignLast'", FrameLayout.class);
    view2131296444 = view;
    // DebouncingOnClickListener drops a click that comes too soon after a previous one, before
    // onViewClicked applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'tvInviteName'", TextView.class);
    target.tvInviteInfo = Utils.findRequiredViewAsType(source, R.id.tv_invite_info, "field 'tvInviteInfo'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_info, "field 'tvShopInfo'", TextView.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.tvAdvertisingName = Utils.findRequiredViewAsType(source, R.id.tv_advertising_name, "field 'tvAdvertisingName'", TextView.class);
    target.tvAdvertisingInfo = Utils.findRequiredViewAsType(source, R.id.tv_advertising_info, "field 'tvAdvertisingInfo'", TextView.class);
    target.tvAdvertisingNum = Utils.findRequiredViewAsType(source, R.id.tv_advertising_num, "field 'tvAdvertisingNum'", TextView.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    // img_back and the three task rows have no field, only a click handler, so they are looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_invite, "method 'onViewClicked'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_shop, "method 'onViewClicked'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_advertising, "method 'onViewClicked'");
    view2131296595 = view;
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
    TaskActivity target = this.target;
    // This check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignNotice = null;
    target.rvSign = null;
    target.tvSignLast = null;
    target.tvSignDay = null;
    target.flSignLast = null;
    target.tvSign = null;
    target.flHead = null;
    target.tvInviteName = null;
    target.tvInviteInfo = null;
    target.tvInviteNum = null;
    target.tvShopName = null;
    target.tvShopInfo = null;
    target.tvShopNum = null;
    target.tvAdvertisingName = null;
    target.tvAdvertisingInfo = null;
    target.tvAdvertisingNum = null;
    target.pflAdvertising = null;

    // Removing each listener stops the views from keeping a reference back to the released
    // activity.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
