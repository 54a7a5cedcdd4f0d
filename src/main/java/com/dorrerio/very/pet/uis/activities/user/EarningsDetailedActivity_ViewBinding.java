/*
 * Binds EarningsDetailedActivity's views and clicks. The constructor finds each view in the source
 * tree, stores it in the activity's fields and routes taps on the friends link, invite button,
 * exchange area and cash area to onViewClicked. Unbind nulls those fields, removes the four
 * listeners and may run only once.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.widgets.StateLayout;

public class EarningsDetailedActivity_ViewBinding implements Unbinder {
  private EarningsDetailedActivity target;

  /**
   * The four View fields hold the clickable views only so unbind can detach their listeners.
   */
  private View preVRightView;

  private View tvInviteFriendsView;

  private View llGoldScoreView;

  private View llExtractCashView;

  @UiThread
  public EarningsDetailedActivity_ViewBinding(EarningsDetailedActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsDetailedActivity_ViewBinding(final EarningsDetailedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has the wrong type, naming the field in the
    // message.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    // The friends link is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    preVRightView = view;
    // A debouncing listener ignores a tap that arrives before the previous click has finished
    // being handled, on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
    target.preRefresh = Utils.findRequiredViewAsType(source, R.id.pre_refresh, "field 'preRefresh'", SwipeRefreshLayout.class);
    // The invite button and the two areas have no fields; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onViewClicked'");
    tvInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gold_score, "method 'onViewClicked'");
    llGoldScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_extract_cash, "method 'onViewClicked'");
    llExtractCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsDetailedActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.preVRight = null;
    target.tvGold = null;
    target.tvScore = null;
    target.tvExchange = null;
    target.tvTipContent = null;
    target.preRefresh = null;

    // Removing the listeners drops the views' references back to the activity.
    preVRightView.setOnClickListener(null);
    preVRightView = null;
    tvInviteFriendsView.setOnClickListener(null);
    tvInviteFriendsView = null;
    llGoldScoreView.setOnClickListener(null);
    llGoldScoreView = null;
    llExtractCashView.setOnClickListener(null);
    llExtractCashView = null;
  }
}
