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

  private View[] clickViews;

  @UiThread
  public InviteFriendsDialog_ViewBinding(InviteFriendsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsDialog_ViewBinding(final InviteFriendsDialog target, View source) {
    this.target = target;
    target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    target.tvCopyId = Utils.findRequiredViewAsType(source, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'"),
        target.tvQrCode,
        Utils.findRequiredView(source, R.id.tv_moments, "method 'onViewClicked'"),
        target.tvCopyId,
        Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvQrCode = null;
    target.tvCopyId = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
