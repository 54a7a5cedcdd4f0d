/*
 * Binds TipDialog's content text and its cancel and ensure text views, and routes clicks on
 * tv_cancel, tv_ensure and img_close to the dialog's onViewClicked. The two text buttons are both
 * stored in dialog fields and given listeners, while img_close only gets a listener and no field.
 * unbind reverses this once, clearing the fields and detaching every listener.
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

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View view2131297017;

  private View view2131297052;

  private View view2131296485;

  @UiThread
  public TipDialog_ViewBinding(TipDialog target) {
    // Views are searched for under the dialog's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks the type and throws
    // if tv_cancel is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon needs no field, so it is only looked up and given the shared click handler.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view2131296485 = view;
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
    TipDialog target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvEnsure = null;

    // Detaching the listeners ends the views' references back to the dialog.
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
