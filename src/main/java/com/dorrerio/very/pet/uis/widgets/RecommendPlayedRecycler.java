/*
 * RecyclerView whose constructor turns off nested scrolling, so it passes no scroll deltas to a
 * nested-scrolling parent. Everything else is plain RecyclerView.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for a fixed row of entries inside a scrolling header: it takes no part in nested
 * scrolling, so drags on it move the page around it.
 */
public class RecommendPlayedRecycler extends RecyclerView {

    public RecommendPlayedRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
