/*
 * Binds RankingListActivity's header view pflHead by resource ID and releases it on unbind.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.ProportionFrameLayout;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // The decor view is the search root, so the header must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    // Throws if pfl_head is missing or is not a ProportionFrameLayout.
    target.pflHead = Utils.findRequiredViewAsType(source, R.id.pfl_head, "field 'pflHead'", ProportionFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pflHead = null;
  }
}
