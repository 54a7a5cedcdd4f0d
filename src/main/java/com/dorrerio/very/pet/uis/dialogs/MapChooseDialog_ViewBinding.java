/*
 * Binds MapChooseDialog's tip and three map buttons, and routes clicks on those buttons and on
 * tv_cancel to onViewClicked. Each clickable view is kept in its own field so that unbind can
 * remove the listener set on it. tv_cancel has no field on the target and is reachable only
 * through the reference stored here. The annotations mark both constructors for use on the UI
 * thread.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class MapChooseDialog_ViewBinding implements Unbinder {
    private MapChooseDialog target;

    private View view2131297059;
    private View view2131297008;
    private View view2131297147;
    private View view2131297017;

    @UiThread
    public MapChooseDialog_ViewBinding(MapChooseDialog target) {
        // Binds against the dialog window's decor view, so the layout set in the dialog's
        // constructor is already in place to be searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapChooseDialog_ViewBinding(final MapChooseDialog target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_gaode_map, "field 'tvGaodeMap' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and fails with the field name in the
        // message otherwise.
        target.tvGaodeMap = Utils.castView(view, R.id.tv_gaode_map, "field 'tvGaodeMap'", TextView.class);
        view2131297059 = view;
        // The debouncing listener drops further clicks until the first one has been handled, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baidu_map, "field 'tvBaiduMap' and method 'onViewClicked'");
        target.tvBaiduMap = Utils.castView(view, R.id.tv_baidu_map, "field 'tvBaiduMap'", TextView.class);
        view2131297008 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tencent_map, "field 'tvTencentMap' and method 'onViewClicked'");
        target.tvTencentMap = Utils.castView(view, R.id.tv_tencent_map, "field 'tvTencentMap'", TextView.class);
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click listener is attached here; the dialog keeps no field for the cancel view.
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
        MapChooseDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTip = null;
        target.tvGaodeMap = null;
        target.tvBaiduMap = null;
        target.tvTencentMap = null;

        // Detaching the listeners drops the anonymous classes' references to target along with the
        // stored views.
        view2131297059.setOnClickListener(null);
        view2131297059 = null;
        view2131297008.setOnClickListener(null);
        view2131297008 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131297017.setOnClickListener(null);
        view2131297017 = null;
    }
}
