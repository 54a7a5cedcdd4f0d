/*
 * Fills InvitationTipDialog's account id text field and sends taps on the ensure button and the
 * close icon to onViewClicked. The tapped view is passed along, which is how the dialog tells the
 * two apart. Both views are kept only for unbind, which clears the target first so a repeat call
 * throws, then nulls the field and removes the listeners.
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
 * Binds tvAccountId; tv_ensure and img_close call onViewClicked.
 */
public class InvitationTipDialog_ViewBinding implements Unbinder {
  private InvitationTipDialog target;

  private View tvEnsureView;
  private View imgCloseView;

  @UiThread
  public InvitationTipDialog_ViewBinding(InvitationTipDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationTipDialog_ViewBinding(final InvitationTipDialog target, View source) {
    this.target = target;

    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself; onViewClicked compares its id with tv_ensure.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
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
    InvitationTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountId = null;

    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
