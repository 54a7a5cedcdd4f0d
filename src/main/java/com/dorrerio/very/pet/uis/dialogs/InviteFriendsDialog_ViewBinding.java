/*
 * Connects InviteFriendsDialog to its layout. Two views become fields so the dialog can hide them,
 * and all five tappable views get a debouncing listener that passes the tapped view to
 * onViewClicked. Every view that got a listener is stored in its own field so unbind can remove
 * that listener. unbind takes the target out first, so a second call throws before touching
 * anything; it then nulls the two dialog fields and strips the listeners.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

/**
 * Binds tvQrCode and tvCopyId; the four channels and tv_cancel call onViewClicked.
 */
public class InviteFriendsDialog_ViewBinding implements Unbinder {
  private InviteFriendsDialog target;

  private View tvWechatView;
  private View tvQrCodeView;
  private View tvMomentsView;
  private View tvCopyIdView;
  private View tvCancelView;

  @UiThread
  public InviteFriendsDialog_ViewBinding(InviteFriendsDialog target) {
    // Searches from the dialog window's decor view, which holds the layout set in the dialog
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsDialog_ViewBinding(final InviteFriendsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_qr_code is looked up once and used both as the tvQrCode field and as a click source. The
    // description names both uses for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tvQrCode' and method 'onViewClicked'");
    target.tvQrCode = Utils.castView(view, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    tvQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moments, "method 'onViewClicked'");
    tvMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same double use as tv_qr_code, this time for tvCopyId.
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'tvCopyId' and method 'onViewClicked'");
    target.tvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
    tvCopyIdView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these two views were assigned to the dialog; the other three were never dialog fields,
    // so they only need their listeners cleared.
    target.tvQrCode = null;
    target.tvCopyId = null;

    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvQrCodeView.setOnClickListener(null);
    tvQrCodeView = null;
    tvMomentsView.setOnClickListener(null);
    tvMomentsView = null;
    tvCopyIdView.setOnClickListener(null);
    tvCopyIdView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
