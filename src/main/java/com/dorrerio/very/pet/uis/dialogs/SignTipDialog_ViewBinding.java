/*
 * Wires a SignTipDialog to its layout. It looks up nine fields the dialog reads, one of them the
 * sign button, which also gets a click listener. It then attaches debounced listeners to the
 * cancel icon and the root layout, all calling the dialog's onViewClicked. unbind clears every
 * field and listener and throws if called twice.
 */
package com.dorrerio.very.pet.uis.dialogs;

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

public class SignTipDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared.
   */
  private SignTipDialog target;

  /**
   * Held only so their click listeners can be removed in unbind.
   */
  private View tvEnsureView;
  private View imgCancelView;
  private View llRootView;

  @UiThread
  public SignTipDialog_ViewBinding(SignTipDialog target) {
    // Searches the window's decor view, so the dialog's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignTipDialog_ViewBinding(final SignTipDialog target, View source) {
    this.target = target;

    // Each required lookup fails immediately on a missing id or wrong view class. The quoted text
    // names the field in that error.
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.tvSignLast = Utils.findRequiredViewAsType(source, R.id.tv_sign_last, "field 'tvSignLast'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    View view;
    // The sign button serves as both a field and a click target: it is found once, cast to
    // TextView for the field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups come after the button's listener but work the same way. The order only matters
    // in that all of them must succeed before the constructor returns.
    target.flSignLast = Utils.findRequiredViewAsType(source, R.id.fl_sign_last, "field 'flSignLast'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    target.pflHeadBg = Utils.findRequiredViewAsType(source, R.id.pfl_head_bg, "field 'pflHeadBg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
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
    // Reading and clearing target first makes a second unbind throw before any field is touched
    // again.
    SignTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.rvSign = null;
    target.tvSignLast = null;
    target.tvSignDay = null;
    target.tvEnsure = null;
    target.flSignLast = null;
    target.flContent = null;
    target.pflAdvertising = null;
    target.pflHeadBg = null;

    // Listeners capture the dialog, so detaching them stops any surviving view from keeping it
    // reachable.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
