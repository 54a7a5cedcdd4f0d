/*
 * Finds the five views AdTaskInfoActivity uses by id, stores them in its fields, and clears those
 * fields again on unbind. Each lookup demands that a view with that id exists and has the expected
 * type. The binding keeps its target until unbind, which can succeed only once.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;

public class AdTaskInfoActivity_ViewBinding implements Unbinder {
  private AdTaskInfoActivity target;

  @UiThread
  public AdTaskInfoActivity_ViewBinding(AdTaskInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdTaskInfoActivity_ViewBinding(AdTaskInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used to describe that failure.
    target.tvBrowserNum = Utils.findRequiredViewAsType(source, R.id.tv_browser_num, "field 'tvBrowserNum'", NumberTextView.class);
    target.tvResidueNum = Utils.findRequiredViewAsType(source, R.id.tv_residue_num, "field 'tvResidueNum'", NumberTextView.class);
    target.tvBrowserCoin = Utils.findRequiredViewAsType(source, R.id.tv_browser_coin, "field 'tvBrowserCoin'", NumberTextView.class);
    target.tvResidueCoin = Utils.findRequiredViewAsType(source, R.id.tv_residue_coin, "field 'tvResidueCoin'", NumberTextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdTaskInfoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any later unbind call hits the check above.
    this.target = null;

    target.tvBrowserNum = null;
    target.tvResidueNum = null;
    target.tvBrowserCoin = null;
    target.tvResidueCoin = null;
    target.tvRule = null;
  }
}
