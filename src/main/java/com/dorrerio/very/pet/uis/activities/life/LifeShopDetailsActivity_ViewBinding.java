/*
 * Connects LifeShopDetailsActivity's ll_head and head_back fields, and its share-button handler,
 * to views in the activity's layout, and undoes those links in unbind. The one-argument
 * constructor searches the window's decor view, and share taps pass through a
 * DebouncingOnClickListener to onViewClicked.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class LifeShopDetailsActivity_ViewBinding implements Unbinder {
  private LifeShopDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View ivShareView;

  @UiThread
  public LifeShopDetailsActivity_ViewBinding(LifeShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeShopDetailsActivity_ViewBinding(final LifeShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", LinearLayout.class);
    // A layout without iv_share fails here because the view is required.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeShopDetailsActivity target = this.target;
    // A second unbind throws; target is cleared first so the fields and the listener are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.headBack = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
