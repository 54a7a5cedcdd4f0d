/*
 * Binds OfflineCoinDialog's five view fields and sends clicks from fl_ensure, img_cancel and
 * ll_root to onViewClicked. The three clickable views have no fields on the target; they are held
 * here only so that unbind can detach their listeners. unbind reverses both steps and may run only
 * once.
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

public class OfflineCoinDialog_ViewBinding implements Unbinder {
    private OfflineCoinDialog target;

    private View view2131296441;
    private View view2131296480;
    private View view2131296591;

    @UiThread
    public OfflineCoinDialog_ViewBinding(OfflineCoinDialog target) {
        // Uses the dialog window's decor view as the search root, which holds the layout set in
        // the dialog's constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineCoinDialog_ViewBinding(final OfflineCoinDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and type-checked; a missing or mismatched view aborts binding
        // with an exception that names the field.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", NumberTextView.class);
        target.tvAdNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_num, "field 'tvAdNum'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_ensure, "method 'onViewClicked'");
        view2131296441 = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a double tap does not run onViewClicked's callbacks and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        view2131296480 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click on ll_root reaches the same case as img_cancel in onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
        view2131296591 = view;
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
        OfflineCoinDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind throws instead of touching
        // views that have already been nulled.
        this.target = null;

        target.tvCoin = null;
        target.tvAdNum = null;
        target.tvExplain = null;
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
