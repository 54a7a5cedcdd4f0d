/*
 * Connects a LifeFilterAdapter.ViewHolder to its row views. The constructor looks up the name text
 * and the selected-mark image by id and stores them in the holder's fields, and unbind clears them
 * again.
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

public class LifeFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LifeFilterAdapter.ViewHolder target;

  @UiThread
  public LifeFilterAdapter$ViewHolder_ViewBinding(LifeFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that failure message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeFilterAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgSelected = null;
  }
}
