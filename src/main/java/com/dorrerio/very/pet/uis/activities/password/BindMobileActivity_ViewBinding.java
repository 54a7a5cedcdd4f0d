/*
 * Connects BindMobileActivity to its layout by finding the number field and bind button by id and
 * storing them in the activity's fields. Clicks on the button go through a debouncing listener to
 * onViewClicked. unbind reverses this by clearing both fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.dorrerio.very.pet.uis.activities.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View tvBindView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // The single-argument form looks up views from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    // The button is kept separately so that unbind can detach its listener after the activity's
    // field has been nulled.
    tvBindView = view;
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
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvBind = null;

    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
