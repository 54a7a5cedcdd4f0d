/*
 * Binds PlaceSearchActivity's views and click handlers by id with ButterKnife. The constructor
 * looks up each required view, stores it in the activity's fields and routes clicks on tv_city,
 * btn_location, tv_sure, tv_search and tv_cancel to onViewClicked through debouncing listeners.
 * The five view fields keep those clickable views so that unbind can detach their listeners and
 * clear the activity's references; unbind may run only once.
 */
package com.dorrerio.very.pet.uis.activities.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrerio.very.pet.R;

public class PlaceSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PlaceSearchActivity target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131297021;
  private View view2131296336;
  private View view2131297145;
  private View view2131297127;
  private View view2131297017;

  @UiThread
  public PlaceSearchActivity_ViewBinding(PlaceSearchActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceSearchActivity_ViewBinding(final PlaceSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131297021 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, before
    // onViewClicked's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search and tv_cancel get only a listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297017 = view;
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
    PlaceSearchActivity target = this.target;
    // A second call throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity release its views.
    target.tvCity = null;
    target.mapView = null;
    target.btnLocation = null;
    target.tvAddress = null;
    target.tvSure = null;

    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
  }
}
