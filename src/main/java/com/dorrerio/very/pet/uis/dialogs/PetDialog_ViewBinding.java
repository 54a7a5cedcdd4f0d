/*
 * Links PetDialog's fourteen view fields and its two close targets to the inflated layout, and can
 * undo that link. Binding from the dialog itself searches its window's decor view. Each field
 * lookup fails at once on a missing or wrongly typed view, and both close targets call
 * onViewClicked through debouncing listeners. unbind nulls the same fields, detaches both
 * listeners and refuses a second call.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.uis.widgets.PetLevelProgressBar;

public class PetDialog_ViewBinding implements Unbinder {
    private PetDialog target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View imgCancel;
    private View llRoot;

    @UiThread
    public PetDialog_ViewBinding(PetDialog target) {
        // Looks up views under the decor view, so it needs the layout already set, as the
        // PetDialog constructor does with setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PetDialog_ViewBinding(final PetDialog target, View source) {
        this.target = target;

        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvLevelCover = Utils.findRequiredViewAsType(source, R.id.tv_level_cover, "field 'tvLevelCover'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.pbLevelValue = Utils.findRequiredViewAsType(source, R.id.pb_level_value, "field 'pbLevelValue'", PetLevelProgressBar.class);
        // v1 and v2 are bound as plain views with no type check, and PetDialog later casts their
        // layout params to LinearLayout params.
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.tvLevelValue1 = Utils.findRequiredViewAsType(source, R.id.tv_level_value_1, "field 'tvLevelValue1'", TextView.class);
        target.tvLevelValue2 = Utils.findRequiredViewAsType(source, R.id.tv_level_value_2, "field 'tvLevelValue2'", TextView.class);
        target.tvNextDistance = Utils.findRequiredViewAsType(source, R.id.tv_next_distance, "field 'tvNextDistance'", NumberTextView.class);
        target.tvOnlineCoin = Utils.findRequiredViewAsType(source, R.id.tv_online_coin, "field 'tvOnlineCoin'", NumberTextView.class);
        target.tvOnlineFrequency = Utils.findRequiredViewAsType(source, R.id.tv_online_frequency, "field 'tvOnlineFrequency'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.pflAdvertising = Utils.findRequiredViewAsType(source, R.id.pfl_advertising, "field 'pflAdvertising'", FrameLayout.class);
        // A missing close view throws with a message naming onViewClicked as the handler that
        // could not be wired.
        view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onViewClicked'");
        imgCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onViewClicked'");
        llRoot = view;
        // Taps on the root layout close the dialog as well, through the same debounced path as the
        // close icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PetDialog target = this.target;
        // A second call throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAvatar = null;
        target.tvLevelCover = null;
        target.tvLevel = null;
        target.pbLevelValue = null;
        target.v1 = null;
        target.v2 = null;
        target.tvLevelValue1 = null;
        target.tvLevelValue2 = null;
        target.tvNextDistance = null;
        target.tvOnlineCoin = null;
        target.tvOnlineFrequency = null;
        target.tvExplain = null;
        target.flContent = null;
        target.pflAdvertising = null;

        // Listeners are removed so these views no longer reach the dialog after unbinding.
        imgCancel.setOnClickListener(null);
        imgCancel = null;
        llRoot.setOnClickListener(null);
        llRoot = null;
    }
}
