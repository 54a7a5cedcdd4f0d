/*
 * Binds the deficiency dialog's four fields and routes clicks on its confirm, cancel and root
 * views to onViewClicked, then undoes both in unbind. A missing required view, or one of the wrong
 * type, throws during binding. The three clickable views are kept so their listeners can be
 * removed.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class InteractDeficiencyDialog_ViewBinding implements Unbinder {
  private InteractDeficiencyDialog target;

  private View view2131296441;

  private View view2131296480;

  private View view2131296591;

  @UiThread
  public InteractDeficiencyDialog_ViewBinding(InteractDeficiencyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractDeficiencyDialog_ViewBinding(final InteractDeficiencyDialog target, View source) {
    this.target = target;

    View view;
    // fl_ensure is both a field and a click target. It is found once, cast to FrameLayout for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fl_ensure, "field 'flEnsure' and method 'onViewClicked'");
    target.flEnsure = Utils.castView(view, R.id.fl_ensure, "field 'flEnsure'", FrameLayout.class);
    view2131296441 = view;
    // Debouncing stops a quick double tap on confirm from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell confirm apart from the closing targets
        // by id.
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvAdNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_num, "field 'tvAdNum'", TextView.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    view2131296591 = view;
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
    InteractDeficiencyDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flEnsure = null;
    target.flContent = null;
    target.tvAdNum = null;
    target.pflAdvertising = null;

    // The listeners are cleared along with the fields, so the views no longer reference the dialog
    // through their anonymous listeners.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
