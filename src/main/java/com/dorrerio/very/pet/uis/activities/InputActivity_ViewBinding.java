/*
 * Finds InputActivity's text field and done view by id, stores them in its fields and sends taps
 * on the done view to onViewClicked; unbind clears both and detaches the listener.
 */
package com.dorrerio.very.pet.uis.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;

public class InputActivity_ViewBinding implements Unbinder {
    private InputActivity target;

    private View view2131296672;

    @UiThread
    public InputActivity_ViewBinding(InputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputActivity_ViewBinding(final InputActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail at bind time if the id is missing from the layout, so a layout
        // change shows up on opening the screen.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pre_v_right, "field 'preVRight' and method 'onViewClicked'");
        target.preVRight = Utils.castView(view, R.id.pre_v_right, "field 'preVRight'", TextView.class);
        view2131296672 = view;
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
        InputActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of running the release
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.preVRight = null;

        // The click listener holds the activity, so it is removed before the view reference is
        // dropped.
        view2131296672.setOnClickListener(null);
        view2131296672 = null;
    }
}
