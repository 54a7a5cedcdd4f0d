/*
 * Connects the voucher dialog's annotated fields and its click method to the views of its layout,
 * and undoes that link in unbind. The constructor looks up each view and throws if a required one
 * is absent. It keeps the three clickable views so their listeners can be removed later. unbind
 * may run once, and a second call throws.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class EnterVoucherCodeDialog_ViewBinding implements Unbinder {
  private EnterVoucherCodeDialog target;

  private View view2131297017;

  private View view2131297052;

  private View view2131296591;

  @UiThread
  public EnterVoucherCodeDialog_ViewBinding(EnterVoucherCodeDialog target) {
    // With no source view given, lookups search the dialog window's decor view, which holds the
    // layout set by setContentView in the dialog constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterVoucherCodeDialog_ViewBinding(final EnterVoucherCodeDialog target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297017 = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on the confirm button
    // does not deliver the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three click targets call the same onViewClicked, which branches on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    view2131296591 = view;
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
    EnterVoucherCodeDialog target = this.target;
    // A null target means unbind already ran, and the exception makes a second unbind fail loudly
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.flContent = null;
    target.pflAdvertising = null;

    // Clearing the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the dialog reachable.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
