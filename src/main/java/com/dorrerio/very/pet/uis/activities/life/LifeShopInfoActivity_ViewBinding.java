/*
 * Assigns LifeShopInfoActivity's tv_duration and tv_intro fields from a layout root, which
 * defaults to the activity window's decor view, and clears them again in unbind. Both lookups are
 * required, so a layout missing either id fails during binding.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class LifeShopInfoActivity_ViewBinding implements Unbinder {
  private LifeShopInfoActivity target;

  @UiThread
  public LifeShopInfoActivity_ViewBinding(LifeShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeShopInfoActivity_ViewBinding(LifeShopInfoActivity target, View source) {
    this.target = target;

    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeShopInfoActivity target = this.target;
    // Unbinding twice throws IllegalStateException because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDuration = null;
    target.tvIntro = null;
  }
}
