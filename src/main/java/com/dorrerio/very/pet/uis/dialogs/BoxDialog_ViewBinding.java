/*
 * Connects BoxDialog's four view fields and its click handler to views found under a root view,
 * and undoes that in unbind. The constructor looks up each view by id, stores it in the dialog,
 * and attaches a debouncing listener to the confirm, cancel and root views that forwards to
 * onViewClicked. The three click views are kept in fields only so unbind can detach their
 * listeners.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;

public class BoxDialog_ViewBinding implements Unbinder {

    private BoxDialog target;

    private View view2131296441;
    private View view2131296480;
    private View view2131296591;


    /**
     * Uses the window's decor view as the search root, so the content layout must already be set,
     * which BoxDialog's constructor does.
     */
    @UiThread
    public BoxDialog_ViewBinding(BoxDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent or the view has the wrong type, naming the
     * field or method in the message, so a layout change fails at bind time instead of as a later
     * null.
     */
    @UiThread
    public BoxDialog_ViewBinding(final BoxDialog target, View view) {
        this.target = target;

        View clickView;
        target.tvCoin = Utils.findRequiredViewAsType(view, R.id.tv_coin, "field 'tvCoin'", NumberTextView.class);
        target.tvAdNum = Utils.findRequiredViewAsType(view, R.id.tv_ad_num, "field 'tvAdNum'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.pflAdvertising = Utils.findRequiredViewAsType(view, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
        clickView = Utils.findRequiredView(view, R.id.fl_ensure, "method 'onViewClicked'");
        view2131296441 = clickView;
        // The debouncing listener drops clicks that arrive right after an accepted one until a
        // runnable it posts re-enables it, so a double tap is unlikely to report the coin twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.img_cancel, "method 'onViewClicked'");
        view2131296480 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_root, "method 'onViewClicked'");
        view2131296591 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * Works only once: the first call nulls target and any later call throws. Afterwards the
     * dialog's fields are null and the three views no longer call back into it.
     */
    @Override
    @CallSuper
    public void unbind() {
        BoxDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCoin = null;
        target.tvAdNum = null;
        target.flContent = null;
        target.pflAdvertising = null;

        view2131296441.setOnClickListener(null);
        view2131296441 = null;
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;

    }
}
