/*
 * Attaches debouncing click listeners to the task, invite, upgrade and cancel views, each
 * forwarding to the dialog's onViewClicked, and removes them in unbind. The dialog has no bound
 * view fields, so this binding holds only the four clicked views and the target reference.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class CoinNoSufficientDialog_ViewBinding implements Unbinder {

    /**
     * Serves only as the bound or cleared marker here, since no dialog fields are assigned.
     */
    private CoinNoSufficientDialog target;

    private View view2131297146;
    private View view2131297070;
    private View view2131297158;
    private View view2131297017;


    @UiThread
    public CoinNoSufficientDialog_ViewBinding(CoinNoSufficientDialog target) {
        // Uses the decor view as root, so the layout from the constructor's setContentView must
        // already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoinNoSufficientDialog_ViewBinding(final CoinNoSufficientDialog target, View view) {
        this.target = target;

        View clickView;
        // Each findRequiredView throws if the id is missing, with the handler name in the message.
        clickView = Utils.findRequiredView(view, R.id.tv_task, "method 'onViewClicked'");
        view2131297146 = clickView;
        // All four listeners forward the same way; the dialog decides by id what to do.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.tv_invite, "method 'onViewClicked'");
        view2131297070 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.tv_upgrade, "method 'onViewClicked'");
        view2131297158 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
        view2131297017 = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works once; a repeat call throws instead of touching views that were already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener ends the views' references to the dialog before the fields are
        // dropped.
        view2131297146.setOnClickListener(null);
        view2131297146 = null;
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131297158.setOnClickListener(null);
        view2131297158 = null;
        view2131297017.setOnClickListener(null);
        view2131297017 = null;

    }
}
