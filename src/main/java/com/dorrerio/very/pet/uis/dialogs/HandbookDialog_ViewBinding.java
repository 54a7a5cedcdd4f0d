/*
 * Attaches the handbook dialog's three fields and its close handler to views in the dialog layout,
 * and detaches them in unbind. A missing required view causes an exception at bind time. The two
 * clickable views are kept so unbind can clear their listeners.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class HandbookDialog_ViewBinding implements Unbinder {
  private HandbookDialog target;

  private View view2131296480;

  private View view2131296591;

  @UiThread
  public HandbookDialog_ViewBinding(HandbookDialog target) {
    // Lookups start from the window's decor view, which contains the layout set in the dialog
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandbookDialog_ViewBinding(final HandbookDialog target, View source) {
    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is dropped, and both targets
        // simply close the dialog.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    view2131296591 = view;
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
    HandbookDialog target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.flContent = null;
    target.pflAdvertising = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
