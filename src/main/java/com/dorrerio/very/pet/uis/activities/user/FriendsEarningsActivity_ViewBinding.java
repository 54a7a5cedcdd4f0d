/*
 * Finds FriendsEarningsActivity's two header count views in the given root and stores them on the
 * activity. The one-argument form uses the window's decor view as that root. unbind nulls both
 * fields and throws if the bindings are already cleared.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class FriendsEarningsActivity_ViewBinding implements Unbinder {
  private FriendsEarningsActivity target;

  @UiThread
  public FriendsEarningsActivity_ViewBinding(FriendsEarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsEarningsActivity_ViewBinding(FriendsEarningsActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view found is not a TextView.
    target.tvDirect = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tvDirect'", TextView.class);
    target.tvDiffusion = Utils.findRequiredViewAsType(source, R.id.tv_diffusion, "field 'tvDiffusion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsEarningsActivity target = this.target;
    // Stops a second unbind from running against an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDirect = null;
    target.tvDiffusion = null;
  }
}
