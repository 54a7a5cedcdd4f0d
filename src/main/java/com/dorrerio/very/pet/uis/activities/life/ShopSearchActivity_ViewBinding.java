/*
 * Connects ShopSearchActivity's annotated view fields to the views of its layout and routes clicks
 * back to it. The constructor finds each required view by id in the source view, casts it to the
 * field's type and assigns it to the activity. The three clickable views also get debouncing click
 * listeners that call onViewClicked, and are kept in fields. unbind may run once: it nulls the
 * activity's fields and detaches those listeners, and throws if the bindings were already cleared.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.CustomFlowLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  private View view2131296484;

  private View view2131297023;

  private View view2131296492;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // Without an explicit source view, the window's decor view is searched, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description strings name the field and method, so a missing or wrongly typed view
    // produces a readable error.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    view2131296484 = view;
    // Each click goes through a debouncing listener to onViewClicked, which switches on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onViewClicked'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_history, "field 'imgDeleteHistory' and method 'onViewClicked'");
    target.imgDeleteHistory = Utils.castView(view, R.id.img_delete_history, "field 'imgDeleteHistory'", ImageView.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cflHistory = Utils.findRequiredViewAsType(source, R.id.cfl_history, "field 'cflHistory'", CustomFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSearchActivity target = this.target;
    // Clearing target first makes a second unbind fail rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.imgClear = null;
    target.tvClassify = null;
    target.imgDeleteHistory = null;
    target.cflHistory = null;
    target.llHistory = null;
    target.llRoot = null;

    // Detaching the listeners drops their references to the activity.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
