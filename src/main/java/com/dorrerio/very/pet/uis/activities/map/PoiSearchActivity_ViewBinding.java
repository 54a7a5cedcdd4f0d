/*
 * Binds PoiSearchActivity's view fields to views found by id under a root view. Clicks on the
 * clear, delete-history and cancel views go to onViewClicked through DebouncingOnClickListener.
 * Lookups use Butter Knife's findRequired helpers, which throw when an id is absent. The clickable
 * views are kept so unbind can detach their listeners; unbind also clears the target's fields and
 * may run only once.
 */
package com.dorrerio.very.pet.uis.activities.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.CustomFlowLayout;

public class PoiSearchActivity_ViewBinding implements Unbinder {
    private PoiSearchActivity target;

    /**
     * These three fields hold the clear, delete-history and cancel views, in that order. They are
     * kept only so unbind can remove the listeners set on them.
     */
    private View view2131296484;
    private View view2131296492;
    private View view2131297017;

    /**
     * Uses the window's decor view as the root, so the ids are searched in the whole activity
     * window.
     */
    @UiThread
    public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched untyped first. That way it can be cast for the field and also be
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        view2131296484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete_history, "field 'imgDeleteHistory' and method 'onViewClicked'");
        target.imgDeleteHistory = Utils.castView(view, R.id.img_delete_history, "field 'imgDeleteHistory'", ImageView.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cflHistory = Utils.findRequiredViewAsType(source, R.id.cfl_history, "field 'cflHistory'", CustomFlowLayout.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        // The cancel view has no field in the activity. Only its listener and the stored view
        // refer to it.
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
        PoiSearchActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClear = null;
        target.etSearch = null;
        target.imgDeleteHistory = null;
        target.cflHistory = null;
        target.llHistory = null;

        // Removing the listeners stops these views from calling onViewClicked on an unbound
        // activity.
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131297017.setOnClickListener(null);
        view2131297017 = null;
    }
}
