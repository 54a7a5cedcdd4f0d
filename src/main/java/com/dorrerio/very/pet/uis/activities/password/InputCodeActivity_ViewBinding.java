/*
 * Connects InputCodeActivity to its layout by looking up the code box, number label, resend button
 * and countdown label by id and storing them in the activity's fields. The lookups fail if any
 * view is missing or has the wrong type. Only the resend button gets a click listener, a
 * debouncing one that calls onViewClicked. unbind nulls all four fields and that listener, and a
 * second call throws IllegalStateException.
 */
package com.dorrerio.very.pet.uis.activities.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.utils.PhoneCode;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  private View tvSendCodeView;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    // Uses the window's decor view as the lookup root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    target.pc_1 = Utils.findRequiredViewAsType(source, R.id.pc_1, "field 'pc_1'", PhoneCode.class);
    target.tvShowMobile = Utils.findRequiredViewAsType(source, R.id.tv_show_mobile, "field 'tvShowMobile'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The countdown label is bound but gets no click listener; the activity toggles its visibility
    // against the resend button.
    target.tvEntit = Utils.findRequiredViewAsType(source, R.id.tv_entit, "field 'tvEntit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_1 = null;
    target.tvShowMobile = null;
    target.tvSendCode = null;
    target.tvEntit = null;

    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}
