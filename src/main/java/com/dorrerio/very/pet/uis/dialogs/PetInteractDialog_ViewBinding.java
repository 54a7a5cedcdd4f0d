/*
 * Wires a PetInteractDialog to its layout. The constructor looks up nine views by id and stores
 * them in the dialog's package-visible fields. It then attaches debounced click listeners to five
 * more views, and each of them forwards to the dialog's one onViewClicked handler, which has to
 * tell them apart by view id. The views carrying listeners are kept in this object so that unbind
 * can detach those listeners and drop every reference. After unbind the binding cannot be used
 * again.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;

public class PetInteractDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the views. unbind sets it to null, and from then on this binding counts
   * as spent.
   */
  private PetInteractDialog target;

  /**
   * These five views are held only so that unbind can later remove their click listeners.
   */
  private View tvEnsureView;
  private View tvVideoView;
  private View imgCancelView;
  private View tvCancelView;
  private View llRootView;

  @UiThread
  public PetInteractDialog_ViewBinding(PetInteractDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetInteractDialog_ViewBinding(final PetInteractDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, fails the binding at once
    // instead of leaving a null field. The quoted text only names the field in that failure
    // message.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvLevelCover = Utils.findRequiredViewAsType(source, R.id.tv_level_cover, "field 'tvLevelCover'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", NumberTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", NumberTextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    View view;
    // Each clickable view below gets its own debounced listener that passes the clicked view
    // itself to onViewClicked. The dialog therefore has to switch on the view's id.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
    tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    imgCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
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
    // Reading and clearing target before anything else makes a second unbind call throw rather
    // than repeat the teardown.
    PetInteractDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvLevelCover = null;
    target.tvName = null;
    target.tvCoin = null;
    target.tvValue = null;
    target.tvExplain = null;
    target.imgTitle = null;
    target.flContent = null;
    target.pflAdvertising = null;

    // Listeners are removed because each anonymous listener captures the dialog, so a view that
    // outlives the dialog would otherwise keep it reachable.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    imgCancelView.setOnClickListener(null);
    imgCancelView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;
  }
}
