/*
 * Binds FeedBackEditActivity's views from a root view and wires the submit and clear-text views to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root, so it must
 * run after the content view is set. unbind nulls every bound field and detaches both listeners,
 * and it may run only once.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class FeedBackEditActivity_ViewBinding implements Unbinder {
  private FeedBackEditActivity target;

  /**
   * Kept so unbind can detach the listener from the submit view.
   */
  private View view7f090378;

  /**
   * Kept so unbind can detach the listener from the clear-text view.
   */
  private View view7f0900e8;

  @UiThread
  public FeedBackEditActivity_ViewBinding(FeedBackEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackEditActivity_ViewBinding(final FeedBackEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and it names the
    // field in the message.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090378 = view;
    // A DebouncingOnClickListener ignores further clicks that come in quick succession, adding a
    // second guard beside beFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view7f0900e8 = view;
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
    FeedBackEditActivity target = this.target;
    // A second unbind fails at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImages = null;
    target.edContent = null;
    target.tvLength = null;
    target.tvPicNumber = null;
    target.tvSubmit = null;
    target.imgDelete = null;

    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
  }
}
