/*
 * Links InviteCodeDialog's code field and submit button and forwards submit taps to onViewClicked.
 * unbind clears the target, both fields and the listener, and throws if run twice.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

/**
 * Binds etCode and tvSubmit; tv_submit calls onViewClicked.
 */
public class InviteCodeDialog_ViewBinding implements Unbinder {
  private InviteCodeDialog target;

  private View viewSubmit;

  @UiThread
  public InviteCodeDialog_ViewBinding(InviteCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeDialog_ViewBinding(final InviteCodeDialog target, View source) {
    this.target = target;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the tvSubmit field and the click listener. castView then checks that
    // the view is a TextView and fails with the field description if it is not.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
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
    InviteCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.etCode = null;
    target.tvSubmit = null;
    // viewSubmit is the same view as tvSubmit, kept separately so its listener can still be
    // removed after the field is nulled.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
