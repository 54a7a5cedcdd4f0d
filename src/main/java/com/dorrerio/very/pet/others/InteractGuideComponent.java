/*
 * Builds the view for one step of a guide overlay and gives the guideview library fixed placement
 * values for it. The interact type passed in picks the cover image, name, tip text, indicator
 * image and button labels. Both buttons report back through an optional listener: the next button
 * sends the type's ordinal and the skip button sends a plain jump event. FEED is the only step
 * that hides skip and shows a finish label. The caller decides which step follows by reacting to
 * these callbacks.
 */
package com.dorrerio.very.pet.others;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.leo.afbaselibrary.utils.ScreenUtil;

public class InteractGuideComponent implements Component {
    /**
     * May be null; both click handlers check it, so clicks are then ignored.
     */
    private OnOperateClickListener onOperateClickListener;
    private Constants.InteractType interactType;

    public InteractGuideComponent(OnOperateClickListener onOperateClickListener, Constants.InteractType interactType) {
        this.onOperateClickListener = onOperateClickListener;
        this.interactType = interactType;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not applied; the minimum
        // width of the screen width makes the guide span the full screen instead.
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_interact_guide, null);
        layout.setMinimumWidth(ScreenUtil.getScreenWidth(inflater.getContext()));
        ImageView imgCover = layout.findViewById(R.id.img_cover);
        TextView tvName = layout.findViewById(R.id.tv_name);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        ImageView imgIndicator = layout.findViewById(R.id.img_indicator);
        TextView tvJump = layout.findViewById(R.id.tv_jump);
        TextView tvNext = layout.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(v -> {
            if (onOperateClickListener!=null){
                // Sends the enum ordinal, not the enum, so the listener depends on the declaration
                // order of InteractType; reordering the enum changes the numbers it receives.
                onOperateClickListener.onEnsureClick(interactType.ordinal());
            }
        });
        tvJump.setOnClickListener(v -> {
            if (onOperateClickListener!=null){
                onOperateClickListener.onJumpClick();
            }
        });
        // No default branch: a type not listed keeps the layout's own defaults, and a null type
        // throws a NullPointerException here.
        switch (interactType){
            case WALK:
                imgCover.setImageResource(R.drawable.img_guide_walk);
                tvName.setText(R.string.interact_walk_guide_name);
                tvContent.setText(R.string.interact_walk_guide_tip);
                imgIndicator.setImageResource(R.drawable.img_guide_indicator_3);
                tvJump.setVisibility(View.VISIBLE);
                // "下一步" is the "next step" label shared by every step except FEED.
                tvNext.setText("下一步");
                break;
            case BATH:
                imgCover.setImageResource(R.drawable.img_guide_bath);
                tvName.setText(R.string.interact_bath_guide_name);
                tvContent.setText(R.string.interact_bath_guide_tip);
                imgIndicator.setImageResource(R.drawable.img_guide_indicator_2);
                tvJump.setVisibility(View.VISIBLE);
                tvNext.setText("下一步");
                break;
            case FEED:
                imgCover.setImageResource(R.drawable.img_guide_feed);
                tvName.setText(R.string.interact_feed_guide_name);
                tvContent.setText(R.string.interact_feed_guide_tip);
                imgIndicator.setImageResource(R.drawable.img_guide_indicator_4);
                // FEED is the only case that hides skip and shows "完成" ("done"), so it acts as the
                // final step.
                tvJump.setVisibility(View.GONE);
                tvNext.setText("完成");
                break;
            case PLAY:
                imgCover.setImageResource(R.drawable.img_guide_play);
                tvName.setText(R.string.interact_play_guide_name);
                tvContent.setText(R.string.interact_play_guide_tip);
                imgIndicator.setImageResource(R.drawable.img_guide_indicator_1);
                tvJump.setVisibility(View.VISIBLE);
                tvNext.setText("下一步");
                break;
        }
        return layout;
    }

    @Override
    public int getAnchor() {
        // Placement is the same for every interact type; the library reads the anchor and fit
        // values, and both offsets are zero.
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    public interface OnOperateClickListener {

        void onJumpClick();

        /**
         * Receives the ordinal of the step whose next button was tapped.
         */
        void onEnsureClick(int interactType);
    }
}
