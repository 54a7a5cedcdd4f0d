/*
 * Connects VouchersInfoActivity's nine view fields to the views with matching ids. Clicks on
 * pre_v_right and et_validity_time go through debouncing listeners to the same onViewClicked,
 * which switches on the view id. The one-argument constructor searches the activity's window decor
 * view. unbind clears all fields and both listeners, and throws if the binding was already
 * cleared.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class VouchersInfoActivity_ViewBinding implements Unbinder {
  private VouchersInfoActivity target;

  /**
   * Holds the pre_v_right view so unbind can remove its click listener.
   */
  private View view2131296672;

  /**
   * Holds the et_validity_time view for the same reason.
   */
  private View view2131296421;

  @UiThread
  public VouchersInfoActivity_ViewBinding(VouchersInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VouchersInfoActivity_ViewBinding(final VouchersInfoActivity target, View source) {
    this.target = target;

    View view;
    // The submit view is looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.etSorting = Utils.findRequiredViewAsType(source, R.id.et_sorting, "field 'etSorting'", TextView.class);
    // The validity field is clickable as well as bound, because its dates come from a dialog
    // rather than typing.
    view = Utils.findRequiredView(source, R.id.et_validity_time, "field 'etValidityTime' and method 'onViewClicked'");
    target.etValidityTime = Utils.castView(view, R.id.et_validity_time, "field 'etValidityTime'", TextView.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersInfoActivity target = this.target;
    // this.target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.etName = null;
    target.etPrice = null;
    target.etSorting = null;
    target.etValidityTime = null;
    target.etIntroduce = null;
    target.tvTextLength = null;
    target.etNumber = null;
    target.pflAdvertising = null;

    // The kept view references let the listeners be detached even though the target's fields are
    // already null.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
