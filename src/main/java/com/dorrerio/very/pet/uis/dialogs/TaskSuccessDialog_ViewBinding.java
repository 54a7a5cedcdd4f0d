/*
 * Wires TaskSuccessDialog's layout to its fields and click handler: the constructor looks up four
 * views by id and stores them in the dialog's fields, then gives tv_ensure, img_cancel and ll_root
 * listeners that forward to onViewClicked. Each clickable view is also kept in a field of this
 * binding so unbind can later detach its listener. unbind clears the dialog's fields and those
 * listeners, and may run only once per binding.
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
import com.dorrerio.very.pet.uis.widgets.NumberTextView;

public class TaskSuccessDialog_ViewBinding implements Unbinder {
  private TaskSuccessDialog target;

  private View view2131297052;

  private View view2131296480;

  private View view2131296591;

  @UiThread
  public TaskSuccessDialog_ViewBinding(TaskSuccessDialog target) {
    // The lookup root defaults to the dialog's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSuccessDialog_ViewBinding(final TaskSuccessDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, with the field named in
    // the message.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", NumberTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    view2131297052 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    TaskSuccessDialog target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.tvCoin = null;
    target.flContent = null;
    target.pflAdvertising = null;

    // Removing the listeners drops the references the views hold to the dialog through the
    // anonymous classes.
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
