/*
 * Connects GoodsListFragment to the views under a root view. It finds tv_allcheck and tv_delete,
 * stores them in the fragment's fields, and sends clicks on those two and on tv_add to
 * onViewClicked through DebouncingOnClickListener. The three views are kept in fields so unbind
 * can detach their listeners.
 */
package com.dorrerio.very.pet.uis.fragments.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class GoodsListFragment_ViewBinding implements Unbinder {
  private GoodsListFragment target;

  private View view2131297006;

  private View view2131297041;

  private View view2131296998;

  @UiThread
  public GoodsListFragment_ViewBinding(final GoodsListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not found under source, so
    // the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.tv_allcheck, "field 'tvAllcheck' and method 'onViewClicked'");
    target.tvAllcheck = Utils.castView(view, R.id.tv_allcheck, "field 'tvAllcheck'", TextView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131296998 = view;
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
    GoodsListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the click listeners drops the links between these views and the
    // fragment.
    target.tvAllcheck = null;
    target.tvDelete = null;

    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
  }
}
