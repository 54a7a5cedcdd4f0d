/*
 * Fills LevelUpDialog's imgPet field and makes taps on ll_root and tv_ensure call onViewClicked,
 * keeping those two views for unbind. unbind drops the target before anything else, so it works
 * once and throws on a second call; it then nulls imgPet and removes both listeners.
 */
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

  private View llRootView;
  private View tvEnsureView;

  @UiThread
  public LevelUpDialog_ViewBinding(LevelUpDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelUpDialog_ViewBinding(final LevelUpDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if img_pet is missing or is not an ImageView, so the dialog
    // layout must contain it.
    target.imgPet = Utils.findRequiredViewAsType(source, R.id.img_pet, "field 'imgPet'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
    llRootView = view;
    // The debouncing listener drops quick repeated taps until the main thread runs again, so
    // dismiss is reached once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onViewClicked'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPet = null;

    llRootView.setOnClickListener(null);
    llRootView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
