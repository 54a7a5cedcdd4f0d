/*
 * Turns a RecyclerView into a one-item-per-page pager: a PagerSnapHelper snaps scrolling to whole
 * items, and page events go to an OnViewPagerListener. The last scroll delta is kept in mDrift so
 * that, when a child view is detached, the listener learns which way the list was moving.
 * onAttachedToWindow must run before any callbacks, since it attaches the snap helper and
 * registers the child listener, which onDetachedFromWindow removes. Programmatic smooth scrolls
 * use a fixed speed per pixel.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class PagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * Last dx or dy passed to a scroll; its sign decides the isNext flag of onPageRelease.
     */
    private int mDrift;
    private float MILLISECONDS_PER_INCH;//每英寸的速度


    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        init(context);
    }

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mPagerSnapHelper = new PagerSnapHelper();
        // Scaled by density here and divided by density again in calculateSpeedPerPixel, so the
        // net speed is the same on every screen.
        MILLISECONDS_PER_INCH = 0.1f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper settles scrolling on whole items for this RecyclerView;
        // onScrollStateChanged later asks it for the snapped view.
        mPagerSnapHelper.attachToRecyclerView(view);
        mRecyclerView = view;
        mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);

    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Attaching adds the listener again, so detaching removes it.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        View viewIdle = null;
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                viewIdle = mPagerSnapHelper.findSnapView(this);
                if (viewIdle != null) {
                    int positionIdle = getPosition(viewIdle);
                    // The page is reported as selected only when exactly one child is laid out;
                    // isBottom is true for the last adapter item.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onPageSelected(positionIdle, positionIdle == getItemCount() - 1, viewIdle);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                viewIdle = mPagerSnapHelper.findSnapView(this);
                if (viewIdle != null) {
                    int positionIdle = getPosition(viewIdle);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                viewIdle = mPagerSnapHelper.findSnapView(this);
                if (viewIdle != null) {
                    int positionIdle = getPosition(viewIdle);
                }
                break;
        }
    }


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Saved before delegating so the detach callback sees the delta of the scroll that removed
        // the child.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public interface OnViewPagerListener {
        /***
         * 初始化完成
         */
        void onInitComplete(View view);

        /***
         * @param isNext 向下滑动为true ， 向上滑动为false
         */
        void onPageRelease(boolean isNext, int position, View view);

        void onPageSelected(int position, boolean isBottom, View view);

    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }


    /**
     * Created with the instance, so it already exists when onAttachedToWindow registers it.
     */
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener
            = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Reports setup only when the layout holds exactly one child at that moment, as when
            // the first page is laid out.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A zero or positive delta counts as moving forward, so isNext is true; a negative one
            // gives false.
            if (mDrift >= 0) {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageRelease(false, getPosition(view), view);
                }
            }

        }
    };

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Uses this manager's own scroll vector, so the direction follows its orientation and
        // reverseLayout.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return PagerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Gives 0.1 ms per pixel on any screen, for example density 3 gives 0.3 / 3 = 0.1,
                // so a 1000-pixel scroll takes about 100 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
