/*
 * Connects ProfileActivity's fields and row clicks to its layout. The constructor looks up each
 * bound view by id and assigns it straight into the activity's package-private fields. It then
 * attaches a click listener to each of the five rows, and each listener forwards to onViewClicked,
 * which tells the rows apart by id. unbind reverses all of this, clearing the fields and the
 * listeners, and may run only once per binding.
 */
package com.dorrerio.very.pet.uis.activities.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View llAvatorView;
  private View llNickView;
  private View llGenderView;
  private View llBirthdayView;
  private View llBindPayView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.imgAvator = Utils.findRequiredViewAsType(source, R.id.img_avator, "field 'imgAvator'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_avator, "method 'onViewClicked'");
    llAvatorView = view;
    // DebouncingOnClickListener filters quick repeat clicks before doClick, in addition to the
    // activity's own beFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClicked'");
    llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    llGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_pay, "method 'onViewClicked'");
    llBindPayView = view;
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
    ProfileActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvator = null;
    target.tvNick = null;
    target.tvGender = null;
    target.tvId = null;
    target.tvBirthday = null;
    target.tvMobile = null;
    target.tvPayAccount = null;

    // Removing each listener drops its reference to the activity, so the released views can no
    // longer call into it.
    llAvatorView.setOnClickListener(null);
    llAvatorView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llBindPayView.setOnClickListener(null);
    llBindPayView = null;
  }
}
