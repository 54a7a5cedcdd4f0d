/*
 * Covers a screen's content with one lazily inflated state view that shows a spinner and a text,
 * or only a text for the empty and error states; showContentView hides it again. Show and hide
 * animations come from an optional ViewAnimProvider and run only when the visibility really
 * changes.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.emptyprovider.ViewAnimProvider;

/**
 * FrameLayout around a screen's content that can cover it with a progress, empty or error view
 * (layout pre_state_view). The content's own visibility is left alone. A click on the empty or
 * error view runs the action set by setErrorAndEmptyAction.
 */
public class StateLayout extends FrameLayout {
    /**
     * Inflated on the first show and reused for every state afterwards.
     */
    private View mStateView;
    private ViewAnimProvider mAnimProvider;
    private View.OnClickListener mAction;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewSwitchAnimProvider(ViewAnimProvider provider) {
        mAnimProvider = provider;
    }

    public void setErrorAndEmptyAction(View.OnClickListener action) {
        mAction = action;
    }

    public void showContentView() {
        // Only a visible state view is hidden, so repeated calls do not replay the hide animation.
        if (mStateView != null && mStateView.getVisibility() == VISIBLE) {
            mStateView.setVisibility(GONE);
            if (mAnimProvider != null) {
                // The parent still draws a view that has a running animation, so the fade-out
                // plays even though the view is already GONE.
                mStateView.startAnimation(mAnimProvider.hideAnimation());
            }
        }
    }

    public void showProgressView(String text) {
        showStateView(true, text);
    }

    public void showEmptyView(String text) {
        showStateView(false, text);
    }

    /**
     * Same look as the empty view; only the text differs.
     */
    public void showErrorView(String text) {
        showStateView(false, text);
    }

    /** 0 content, 1 empty, 2 progress, 3 error, with the default texts. */
    public void showState(int state) {
        // Other values are ignored.
        switch (state) {
            case 0:
                showContentView();
                break;
            case 1:
                showEmptyView(getContext().getString(R.string.pre_empty));
                break;
            case 2:
                showProgressView(getContext().getString(R.string.loading));
                break;
            case 3:
                showErrorView(getContext().getString(R.string.error));
                break;
        }
    }

    private void showStateView(boolean progress, String text) {
        if (mStateView == null) {
            // Added last, so it lies above the content children in the FrameLayout.
            mStateView = LayoutInflater.from(getContext()).inflate(R.layout.pre_state_view, this, false);
            // Starts GONE so the first show counts as a change and gets its animation.
            mStateView.setVisibility(GONE);
            addView(mStateView);
        }
        mStateView.findViewById(R.id.pre_state_progress).setVisibility(progress ? VISIBLE : GONE);
        ((TextView) mStateView.findViewById(R.id.pre_state_text)).setText(text);
        // stays clickable without a listener, so the covered content gets no touches
        mStateView.setOnClickListener(progress ? null : mAction);
        // Switching between states while the view is shown only swaps the progress, the text and
        // the click action, without animation.
        if (mStateView.getVisibility() != VISIBLE) {
            mStateView.setVisibility(VISIBLE);
            if (mAnimProvider != null) {
                mStateView.startAnimation(mAnimProvider.showAnimation());
            }
        }
    }
}
