/*
 * Connects InteractNumAddDialog's ad container field and routes clicks on three views to its
 * onViewClicked. Each clicked view is kept so unbind can detach its listener. unbind drops the
 * target first, then nulls the field and clears the listeners; a second call throws.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

/**
 * Binds pflAdvertising; ll_root, img_cancel and tv_ensure all call onViewClicked.
 */
public class InteractNumAddDialog_ViewBinding implements Unbinder {
  private InteractNumAddDialog target;

  /**
   * Held so unbind can remove the listeners from exactly the views they were set on.
   */
  private View llRootView;
  private View imgCancelView;
  private View tvEnsureView;

  @UiThread
  public InteractNumAddDialog_ViewBinding(InteractNumAddDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractNumAddDialog_ViewBinding(final InteractNumAddDialog target, View source) {
    this.target = target;

    // Fails with an IllegalStateException naming the field if the layout lacks pfl_advertising or
    // that view is not a FrameLayout.
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // run its queued work, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractNumAddDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflAdvertising = null;

    llRootView.setOnClickListener(null);
    llRootView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
