/*
 * Binds the header and back-button layouts as required views and assigns them to the activity's
 * fields. unbind clears them and throws if it is called twice.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class LifeCommodityDetailsActivity_ViewBinding implements Unbinder {
  private LifeCommodityDetailsActivity target;

  /**
   * Searches the whole window's decor view for both ids.
   */
  @UiThread
  public LifeCommodityDetailsActivity_ViewBinding(LifeCommodityDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeCommodityDetailsActivity_ViewBinding(LifeCommodityDetailsActivity target,
      View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", LinearLayout.class);
  }

  /**
   * Nulls target before the fields, so a repeated call reaches the exception.
   */
  @Override
  @CallSuper
  public void unbind() {
    LifeCommodityDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.headBack = null;
  }
}
