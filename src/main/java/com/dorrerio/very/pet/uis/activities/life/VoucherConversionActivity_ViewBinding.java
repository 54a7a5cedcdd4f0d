/*
 * Connects VoucherConversionActivity's annotated fields and click method to its views. The
 * constructor looks up each required view in the source view (the window's decor view when only
 * the activity is given), assigns the field, and attaches a debouncing click listener that
 * forwards the tv_ensure, tv_video and img_notice_close clicks to onViewClicked. unbind reverses
 * this: it clears the fields and detaches those listeners, and may be called only once.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.EditCountViewIntUpDown;

public class VoucherConversionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is how a second unbind is detected.
   */
  private VoucherConversionActivity target;

  /**
   * The view fields below keep references to the clicked views so that unbind can remove their
   * listeners.
   */
  private View view2131297052;

  private View view2131297168;

  private View view2131296504;

  @UiThread
  public VoucherConversionActivity_ViewBinding(VoucherConversionActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherConversionActivity_ViewBinding(final VoucherConversionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ecNum = Utils.findRequiredViewAsType(source, R.id.ec_num, "field 'ecNum'", EditCountViewIntUpDown.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Looked up once and used both as the tvEnsure field and as the click source; the message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onViewClicked'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    view2131297052 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, and otherwise passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
    // The close image is bound only for its click; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.img_notice_close, "method 'onViewClicked'");
    view2131296504 = view;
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
    VoucherConversionActivity target = this.target;
    // Throws if unbind has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.llNotice = null;
    target.tvName = null;
    target.tvValue = null;
    target.ecNum = null;
    target.tvCoin = null;
    target.tvMobile = null;
    target.tvEnsure = null;
    target.tvVideo = null;
    target.pflAdvertising = null;

    // Removing the listeners drops their references to the activity.
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
