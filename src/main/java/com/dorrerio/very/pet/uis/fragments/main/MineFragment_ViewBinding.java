/*
 * Connects MineFragment's five @BindView fields and its nine clickable rows to views found under a
 * source view, and unbind undoes both. The constructor fills each field with a checked lookup and
 * gives every row a debouncing listener. That listener forwards the clicked view to onViewClicked,
 * whose switch on view ID picks the screen to open. Each row is also kept in its own field so that
 * unbind can remove exactly the listeners set here. The constructor must run on the UI thread, and
 * unbind may be called only once per instance.
 */
package com.dorrerio.very.pet.uis.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private MineFragment target;

    /**
     * Each of these nine fields holds one row that received a listener; they exist so unbind can
     * clear those listeners.
     */
    private View view2131296599;
    private View view2131296590;
    private View view2131296594;
    private View view2131296589;
    private View view2131296571;
    private View view2131296600;
    private View view2131296584;
    private View view2131296579;
    private View view2131296592;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the ID is
        // missing from the layout or the view is not of the given class, so a layout edit that
        // drops or retypes one of these views fails here rather than later.
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvLeve = Utils.findRequiredViewAsType(source, R.id.tv_leve, "field 'tvLeve'", TextView.class);
        // The rows are looked up as plain View, since MineFragment keeps no field for them and
        // needs only their clicks.
        view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
        view2131296599 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // pending, so a fast double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'onViewClicked'");
        view2131296590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
        view2131296594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The pet row shares the same forwarding path; the checks for a stored user and a pet
        // happen inside MineFragment, not here.
        view = Utils.findRequiredView(source, R.id.ll_pet, "method 'onViewClicked'");
        view2131296589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_earnings, "method 'onViewClicked'");
        view2131296571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vouchers, "method 'onViewClicked'");
        view2131296600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_merchants_center, "method 'onViewClicked'");
        view2131296584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help_feedback, "method 'onViewClicked'");
        view2131296579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        view2131296592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            // Guards against a second unbind, which would otherwise dereference row fields that
            // are already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the check above fails on any later call, even if a step below throws.
        this.target = null;

        target.llAll = null;
        target.ivHeader = null;
        target.tvUserName = null;
        target.tvId = null;
        target.tvLeve = null;

        // Listeners are removed before the references are dropped, so a row that outlives the
        // binding no longer calls back into the fragment.
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296590.setOnClickListener(null);
        view2131296590 = null;
        view2131296594.setOnClickListener(null);
        view2131296594 = null;
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
        view2131296571.setOnClickListener(null);
        view2131296571 = null;
        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131296584.setOnClickListener(null);
        view2131296584 = null;
        view2131296579.setOnClickListener(null);
        view2131296579 = null;
        view2131296592.setOnClickListener(null);
        view2131296592 = null;
    }
}
