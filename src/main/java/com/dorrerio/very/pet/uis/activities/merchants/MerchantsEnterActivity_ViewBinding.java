/*
 * Binds the views of a MerchantsEnterActivity layout to the activity's fields and routes clicks on
 * fourteen views to its single onViewClicked(View) handler, which must tell them apart by view id.
 * The constructor looks up each id under a root view, writes the view into the target's field and,
 * for clickable views, keeps its own reference plus a listener. unbind() reverses this by nulling
 * the target's fields and detaching every stored listener, and it may run only once per binding
 * object.
 */
package com.dorrerio.very.pet.uis.activities.merchants;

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

public class MerchantsEnterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets it to null and then uses that null as its
   * "already unbound" marker.
   */
  private MerchantsEnterActivity target;

  /**
   * One field per clickable view, kept so unbind() can clear the listener; tv_cooperation and
   * tv_responsibility have no activity field, so these fields are the only place their views are
   * held.
   */
  private View view2131296672;

  private View view2131297014;

  private View view2131296999;

  private View view2131297022;

  private View view2131296486;

  private View view2131296488;

  private View view2131296481;

  private View view2131296489;

  private View view2131296482;

  private View view2131296490;

  private View view2131296483;

  private View view2131296491;

  private View view2131297036;

  private View view2131297120;

  @UiThread
  public MerchantsEnterActivity_ViewBinding(MerchantsEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantsEnterActivity_ViewBinding(final MerchantsEnterActivity target, View source) {
    this.target = target;

    View view;
    // One local variable is reused for each clickable view: the view is cast into the activity
    // field, stored in the matching view field, then given its listener.
    view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
    target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
    view2131296672 = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before clicking is
    // re-enabled on the main thread, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same handler, so adding a clickable view
        // here also needs a case for its id there.
        target.onViewClicked(p0);
      }
    });
    // Text inputs get no listener and therefore no stored view reference.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_business_time, "field 'tvBusinessTime' and method 'onViewClicked'");
    target.tvBusinessTime = Utils.castView(view, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
    view2131297014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classification, "field 'tvClassification' and method 'onViewClicked'");
    target.tvClassification = Utils.castView(view, R.id.tv_classification, "field 'tvClassification'", TextView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onViewClicked'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the text labels are display-only; among the image views, the cover, the card
    // images and the delete icons all receive clicks.
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.tvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tvPicNumber'", TextView.class);
    target.tvCovertips = Utils.findRequiredViewAsType(source, R.id.tv_covertips, "field 'tvCovertips'", TextView.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'tvTextLength'", TextView.class);
    target.tvCard1 = Utils.findRequiredViewAsType(source, R.id.tv_card1, "field 'tvCard1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_card1, "field 'imgCard1' and method 'onViewClicked'");
    target.imgCard1 = Utils.castView(view, R.id.img_card1, "field 'imgCard1'", ImageView.class);
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete1, "field 'imgDelete1' and method 'onViewClicked'");
    target.imgDelete1 = Utils.castView(view, R.id.img_delete1, "field 'imgDelete1'", ImageView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCard2 = Utils.findRequiredViewAsType(source, R.id.tv_card2, "field 'tvCard2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_card2, "field 'imgCard2' and method 'onViewClicked'");
    target.imgCard2 = Utils.castView(view, R.id.img_card2, "field 'imgCard2'", ImageView.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete2, "field 'imgDelete2' and method 'onViewClicked'");
    target.imgDelete2 = Utils.castView(view, R.id.img_delete2, "field 'imgDelete2'", ImageView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCard3 = Utils.findRequiredViewAsType(source, R.id.tv_card3, "field 'tvCard3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_card3, "field 'imgCard3' and method 'onViewClicked'");
    target.imgCard3 = Utils.castView(view, R.id.img_card3, "field 'imgCard3'", ImageView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete3, "field 'imgDelete3' and method 'onViewClicked'");
    target.imgDelete3 = Utils.castView(view, R.id.img_delete3, "field 'imgDelete3'", ImageView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for their click listeners, so the description names just the method and
    // nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'onViewClicked'");
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_responsibility, "method 'onViewClicked'");
    view2131297120 = view;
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
    MerchantsEnterActivity target = this.target;
    // A second call throws here instead of calling setOnClickListener on view fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the guard above trips on any later call.
    this.target = null;

    // Afterwards the activity no longer points at views of this layout.
    target.preVRight = null;
    target.etName = null;
    target.etPhone = null;
    target.tvBusinessTime = null;
    target.tvAddress = null;
    target.tvClassification = null;
    target.etIntroduce = null;
    target.imgCover = null;
    target.imgDelete = null;
    target.rvImages = null;
    target.tvPicNumber = null;
    target.tvCovertips = null;
    target.tvTextLength = null;
    target.tvCard1 = null;
    target.imgCard1 = null;
    target.imgDelete1 = null;
    target.tvCard2 = null;
    target.imgCard2 = null;
    target.imgDelete2 = null;
    target.tvCard3 = null;
    target.imgCard3 = null;
    target.imgDelete3 = null;

    // Each listener is an inner class holding the target; removing it stops clicks from reaching
    // the activity after unbinding, and nulling the field drops this object's own reference to the
    // view.
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
  }
}
