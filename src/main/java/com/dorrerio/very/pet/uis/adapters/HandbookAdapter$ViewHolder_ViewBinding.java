/*
 * Binds and releases the HandbookAdapter.ViewHolder view fields: the constructor looks up each
 * view by id in the item layout and assigns it to the holder, and unbind sets every one of those
 * fields back to null.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class HandbookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HandbookAdapter.ViewHolder target;

  @UiThread
  public HandbookAdapter$ViewHolder_ViewBinding(HandbookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type; the quoted
    // field name goes into that error message.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvOnlineCoin = Utils.findRequiredViewAsType(source, R.id.tv_online_coin, "field 'tvOnlineCoin'", TextView.class);
    target.tvOfflineCoin = Utils.findRequiredViewAsType(source, R.id.tv_offline_coin, "field 'tvOfflineCoin'", TextView.class);
    target.tvOnlineFrequency = Utils.findRequiredViewAsType(source, R.id.tv_online_frequency, "field 'tvOnlineFrequency'", TextView.class);
    target.tvOfflineFrequency = Utils.findRequiredViewAsType(source, R.id.tv_offline_frequency, "field 'tvOfflineFrequency'", TextView.class);
    target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandbookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of running again.
    this.target = null;

    target.imgCover = null;
    target.tvLevel = null;
    target.tvOnlineCoin = null;
    target.tvOfflineCoin = null;
    target.tvOnlineFrequency = null;
    target.tvOfflineFrequency = null;
    target.tvLock = null;
  }
}
