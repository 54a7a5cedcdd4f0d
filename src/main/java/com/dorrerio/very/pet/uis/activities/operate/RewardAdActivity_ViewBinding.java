/*
 * Binds RewardAdActivity's three ad views (flAd, imgAd, pflAd) by resource ID and nulls them on
 * unbind.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class RewardAdActivity_ViewBinding implements Unbinder {
  private RewardAdActivity target;

  @UiThread
  public RewardAdActivity_ViewBinding(RewardAdActivity target) {
    // Searches the window's decor view, so each ID must exist in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardAdActivity_ViewBinding(RewardAdActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view has the wrong type, so a layout without
    // any of these views fails at bind time.
    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
    target.imgAd = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAd'", ImageView.class);
    target.pflAd = Utils.findRequiredViewAsType(source, R.id.pfl_ad, "field 'pflAd'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardAdActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAd = null;
    target.imgAd = null;
    target.pflAd = null;
  }
}
