package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

/**
 * Binds imgPet; ll_root and tv_ensure call onViewClicked.
 */
public class LevelUpDialog_ViewBinding implements Unbinder {
  private LevelUpDialog target;

  private View[] clickViews;

  @UiThread
  public LevelUpDialog_ViewBinding(LevelUpDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelUpDialog_ViewBinding(final LevelUpDialog target, View source) {
    this.target = target;
    target.imgPet = Utils.findRequiredViewAsType(source, R.id.img_pet, "field 'imgPet'", ImageView.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imgPet = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
