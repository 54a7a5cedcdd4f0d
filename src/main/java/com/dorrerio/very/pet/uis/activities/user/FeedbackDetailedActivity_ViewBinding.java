/*
 * Wires the two text views of the feedback detail screen into FeedbackDetailedActivity's tvTip and
 * tvContent fields, and clears them again on unbind. Binding must happen after the activity's
 * content view is set, because each lookup fails when its view is missing.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

/**
 * Binds the tip and content texts of the feedback detail screen.
 */
public class FeedbackDetailedActivity_ViewBinding implements Unbinder {
  private FeedbackDetailedActivity target;

  @UiThread
  public FeedbackDetailedActivity_ViewBinding(FeedbackDetailedActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDetailedActivity_ViewBinding(FeedbackDetailedActivity target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvContent = null;
  }
}
