/*
 * Binds BindAliPayctivity's views and click handler. The constructor looks up each view in the
 * source tree, stores it in the activity's fields and routes clicks on the code and save buttons
 * to onViewClicked. Unbind clears those fields and listeners and may run only once.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class BindAliPayctivity_ViewBinding implements Unbinder {
  private BindAliPayctivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View tvGetCodeView;

  private View tvSaveView;

  @UiThread
  public BindAliPayctivity_ViewBinding(BindAliPayctivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliPayctivity_ViewBinding(final BindAliPayctivity target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type throws with the quoted description in the message, so layout
    // ids and fields must stay in step.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The save button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    BindAliPayctivity target = this.target;
    // Clearing target first means a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAliAccount = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvPhone = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
