/*
 * Connects ExtractCashActivity to its layout. The constructor finds each required view and fills
 * the activity's fields. Taps on the record, account and save views go through debouncing
 * listeners to onViewClicked. unbind clears those fields and listeners and may run only once.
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

public class ExtractCashActivity_ViewBinding implements Unbinder {
  private ExtractCashActivity target;

  /**
   * Kept so unbind can detach the record view's listener; the activity field that also points to
   * this view is cleared first.
   */
  private View viewPreVRight;

  /**
   * The pay account view serves both as a field and as a click target, so its listener has to be
   * removed separately in unbind.
   */
  private View viewPayAccount;

  /**
   * tv_save has no field in the activity, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View viewSave;

  @UiThread
  public ExtractCashActivity_ViewBinding(ExtractCashActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractCashActivity_ViewBinding(final ExtractCashActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is absent; the same view object then
    // serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    viewPreVRight = view;
    // Taps are debounced here before onViewClicked picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllNul = Utils.findRequiredViewAsType(source, R.id.tv_all_nul, "field 'tvAllNul'", TextView.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount' and method 'onViewClicked'");
    target.tvPayAccount = Utils.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    viewPayAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    ExtractCashActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;
    target.tvAllNul = null;
    target.etSum = null;
    target.tvTips = null;
    target.tvPayAccount = null;
    target.tvInstructions = null;

    // Removing the listeners stops a later tap from calling onViewClicked on an activity whose
    // view fields are already null.
    viewPreVRight.setOnClickListener(null);
    viewPreVRight = null;
    viewPayAccount.setOnClickListener(null);
    viewPayAccount = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
