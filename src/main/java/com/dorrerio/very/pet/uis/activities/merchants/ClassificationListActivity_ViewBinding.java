/*
 * Binds ClassificationListActivity's views with ButterKnife. The constructor finds the right
 * title-bar view, stores it in preVRight and sends its clicks through a debouncing listener to
 * onViewClicked, and unbind reverses both.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class ClassificationListActivity_ViewBinding implements Unbinder {
  private ClassificationListActivity target;

  private View view2131296672;

  @UiThread
  public ClassificationListActivity_ViewBinding(ClassificationListActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationListActivity_ViewBinding(final ClassificationListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    // The view is kept so unbind can detach its listener after target.preVRight has been cleared.
    view2131296672 = view;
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
    ClassificationListActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preVRight = null;

    view2131296672.setOnClickListener(null);
    view2131296672 = null;
  }
}
