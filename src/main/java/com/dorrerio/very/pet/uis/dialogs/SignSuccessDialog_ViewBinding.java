/*
 * Wires a SignSuccessDialog to its layout. It looks up the four fields the dialog reads and
 * attaches debounced click listeners to three views, all routed to the dialog's onViewClicked.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;

public class SignSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already gone.
   */
  private SignSuccessDialog target;

  /**
   * Held only so unbind can detach their listeners.
   */
  private View flEnsureView;
  private View imgCancelView;
  private View llRootView;

  @UiThread
  public SignSuccessDialog_ViewBinding(SignSuccessDialog target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSuccessDialog_ViewBinding(final SignSuccessDialog target, View source) {
    this.target = target;

    // Required lookups fail at once if an id is missing or the view has another class. The quoted
    // text only labels that failure.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", NumberTextView.class);
    target.tvAdNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_num, "field 'tvAdNum'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    View view;
    // The confirm, cancel and root views share one handler, so the dialog distinguishes them by
    // id. Debouncing keeps a rapid second tap from firing the handler again.
    view = Utils.findRequiredView(source, R.id.fl_ensure, "method 'onViewClicked'");
    flEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    SignSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvAdNum = null;
    target.flContent = null;
    target.pflAdvertising = null;

    // The anonymous listeners capture the dialog, so removing them stops the views from keeping it
    // alive.
    flEnsureView.setOnClickListener(null);
    flEnsureView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
