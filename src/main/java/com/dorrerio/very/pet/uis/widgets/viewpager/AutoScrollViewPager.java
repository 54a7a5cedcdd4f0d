/*
 * A single Runnable is posted with a delay and re-posts itself after each step, so the cycle runs
 * for as long as the view is attached.
 */
package com.dorrerio.very.pet.uis.widgets.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page (after the last, back to the first) every few seconds
 * while it is attached and has more than one page. A touch restarts the wait.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 4000;
    /**
     * Re-posts even with fewer than two pages, so an adapter set later is picked up at the next
     * check. Example: 3 pages at item 2 go to (2 + 1) % 3 = 0.
     */
    private final Runnable scrollNext = () -> {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
        }
        schedule();
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void schedule() {
        // Removing first keeps at most one step pending, so repeated calls only push the next step
        // later.
        removeCallbacks(scrollNext);
        postDelayed(scrollNext, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so no step runs on a detached view.
        removeCallbacks(scrollNext);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event, whether down, move or up, restarts the wait.
        schedule();
        return super.dispatchTouchEvent(ev);
    }
}
