/*
 * Wires CityActivity's view fields and its current-city click handler to the inflated layout. The
 * one-argument constructor looks views up in the activity's decor view. The two-argument
 * constructor assigns the three view fields and installs a debouncing listener on the ll_city row
 * that calls onViewClicked. unbind reverses all of this, and it may run only once.
 */
package com.dorrerio.very.pet.uis.activities.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.dorrerio.very.pet.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    /**
     * The row view is kept so unbind can detach its listener.
     */
    private View llCityView;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the view is absent or of the wrong
        // type.
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
        llCityView = view;
        // The debouncing listener drops rapid repeat taps, so the result is set and the activity
        // finished at most once per burst.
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
        CityActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sideBar = null;
        target.rvContent = null;
        target.tvCity = null;

        // Removing the listener stops the row view from keeping the activity reachable through the
        // handler.
        llCityView.setOnClickListener(null);
        llCityView = null;
    }
}
