/*
 * Binds the three views of a TaskSignListAdapter row to the holder's fields when constructed, and
 * clears them again on unbind. The binding keeps the holder only until that unbind.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class TaskSignListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskSignListAdapter.ViewHolder target;

  @UiThread
  public TaskSignListAdapter$ViewHolder_ViewBinding(TaskSignListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not of the stated
    // class. The quoted field name appears in that error.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSignListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvSign = null;
    target.llContent = null;
  }
}
