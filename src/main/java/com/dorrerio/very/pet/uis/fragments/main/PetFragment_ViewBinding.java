/*
 * Connects PetFragment's view fields and click handlers to views found under a source view, and
 * unbind reverses that. Twenty fields are filled, and eight of them come from views that also get
 * a click listener; seven more views get a listener without a field. Each listener forwards the
 * clicked view to one of two fragment methods. onInteractClicked handles the box, the pet cover
 * and the four interact buttons, and onOperateClicked handles the rest. Each listened view is kept
 * in its own field so unbind can detach it, and unbind may be called only once per instance.
 */
package com.dorrerio.very.pet.uis.fragments.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.widgets.animate.BoxImageView;
import com.dorrerio.very.pet.uis.widgets.animate.CoinTextView;
import com.dorrerio.very.pet.uis.widgets.marquee.MarqueeListTextView;

public class PetFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here marks the binding as already cleared.
     */
    private PetFragment target;

    /**
     * Fifteen fields, one for each view given a listener below; the numbers in their names are
     * labels only.
     */
    private View view2131296438;
    private View view2131296510;
    private View view2131296479;
    private View view2131296505;
    private View view2131296500;
    private View view2131296498;
    private View view2131296501;
    private View view2131296499;
    private View view2131296472;
    private View view2131296443;
    private View view2131296494;
    private View view2131296507;
    private View view2131296493;
    private View view2131296506;
    private View view2131296502;

    /**
     * Must be called on the UI thread, since it sets fields and listeners on live views.
     */
    @UiThread
    public PetFragment_ViewBinding(final PetFragment target, View source) {
        this.target = target;

        View view;
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        // A view that is both a field and a click target is fetched once as a plain View, then
        // castView checks its class for the field; a mismatch throws an IllegalStateException that
        // names the field.
        view = Utils.findRequiredView(source, R.id.fl_avatar, "field 'flAvatar' and method 'onOperateClicked'");
        target.flAvatar = Utils.castView(view, R.id.fl_avatar, "field 'flAvatar'", FrameLayout.class);
        view2131296438 = view;
        // The handler receives the clicked view itself, which is the only thing that tells the
        // avatar frame apart from the other views routed to onOperateClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        // tvCoin, marqueeNotice and imgBox are bound to this app's own widget classes, so the
        // layout must declare those exact types for the checked lookups to pass.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", CoinTextView.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
        target.marqueeNotice = Utils.findRequiredViewAsType(source, R.id.marquee_notice, "field 'marqueeNotice'", MarqueeListTextView.class);
        target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_task, "field 'imgTask' and method 'onOperateClicked'");
        target.imgTask = Utils.castView(view, R.id.img_task, "field 'imgTask'", ImageView.class);
        view2131296510 = view;
        // DebouncingOnClickListener filters out a click that arrives before a previous one has
        // been handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_box, "field 'imgBox' and method 'onInteractClicked'");
        // imgBox is cast to BoxImageView, and its clicks go to onInteractClicked rather than
        // onOperateClicked.
        target.imgBox = Utils.castView(view, R.id.img_box, "field 'imgBox'", BoxImageView.class);
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInteractClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_pet_cover, "field 'imgPetCover' and method 'onInteractClicked'");
        target.imgPetCover = Utils.castView(view, R.id.img_pet_cover, "field 'imgPetCover'", ImageView.class);
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInteractClicked(clickedView);
            }
        });
        // flAnimate and flContent are field-only, so no listener field is kept for them and
        // unbind's listener removal does not touch them.
        target.flAnimate = Utils.findRequiredViewAsType(source, R.id.fl_animate, "field 'flAnimate'", FrameLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        // The play, bath, walk and feed buttons follow one pattern: lookup, cast into the field,
        // stored reference, then a listener that calls onInteractClicked.
        view = Utils.findRequiredView(source, R.id.img_interact_play, "field 'imgInteractPlay' and method 'onInteractClicked'");
        target.imgInteractPlay = Utils.castView(view, R.id.img_interact_play, "field 'imgInteractPlay'", ImageView.class);
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInteractClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_interact_bath, "field 'imgInteractBath' and method 'onInteractClicked'");
        target.imgInteractBath = Utils.castView(view, R.id.img_interact_bath, "field 'imgInteractBath'", ImageView.class);
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInteractClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_interact_walk, "field 'imgInteractWalk' and method 'onInteractClicked'");
        target.imgInteractWalk = Utils.castView(view, R.id.img_interact_walk, "field 'imgInteractWalk'", ImageView.class);
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInteractClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_interact_feed, "field 'imgInteractFeed' and method 'onInteractClicked'");
        target.imgInteractFeed = Utils.castView(view, R.id.img_interact_feed, "field 'imgInteractFeed'", ImageView.class);
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInteractClicked(clickedView);
            }
        });
        // vAnchor uses findRequiredView without a class, so its field is a plain View and any view
        // type with this ID satisfies it.
        target.vAnchor = Utils.findRequiredView(source, R.id.v_anchor, "field 'vAnchor'");
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // From here on the views are listener-only: the fragment has no field for them, so they
        // are looked up as plain View with no cast.
        view = Utils.findRequiredView(source, R.id.img_activities, "method 'onOperateClicked'");
        view2131296472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_message, "method 'onOperateClicked'");
        view2131296443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_handbook, "method 'onOperateClicked'");
        view2131296494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rule, "method 'onOperateClicked'");
        view2131296507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        // The delete-notice button goes through onOperateClicked like the navigation views, not
        // through a handler of its own.
        view = Utils.findRequiredView(source, R.id.img_delete_notice, "method 'onOperateClicked'");
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_ranking, "method 'onOperateClicked'");
        view2131296506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_invite, "method 'onOperateClicked'");
        view2131296502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onOperateClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PetFragment target = this.target;
        if (target == null) {
            // A second unbind stops here instead of dereferencing listener fields that are already
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that even a partly finished unbind counts as done.
        this.target = null;

        // All twenty fields are nulled, including the eight that share a view with a listener; the
        // listeners on those eight are removed separately below through the stored references.
        target.imgAvatar = null;
        target.tvLevel = null;
        target.flAvatar = null;
        target.tvUnread = null;
        target.tvNick = null;
        target.tvCoin = null;
        target.tvSpeed = null;
        target.marqueeNotice = null;
        target.llNotice = null;
        target.imgTask = null;
        target.imgBox = null;
        target.imgPetCover = null;
        target.flAnimate = null;
        target.flContent = null;
        target.imgInteractPlay = null;
        target.imgInteractBath = null;
        target.imgInteractWalk = null;
        target.imgInteractFeed = null;
        target.vAnchor = null;
        target.llContent = null;

        // Listeners come off before the references are dropped, so views that survive the binding
        // stop calling into the fragment.
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131296510.setOnClickListener(null);
        view2131296510 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296501.setOnClickListener(null);
        view2131296501 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;
        view2131296472.setOnClickListener(null);
        view2131296472 = null;
        view2131296443.setOnClickListener(null);
        view2131296443 = null;
        view2131296494.setOnClickListener(null);
        view2131296494 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131296506.setOnClickListener(null);
        view2131296506 = null;
        view2131296502.setOnClickListener(null);
        view2131296502 = null;
    }
}
