/*
 * GridLayoutManager that answers false to canScrollVertically, so the RecyclerView never scrolls
 * vertically by itself. The number of columns is the given spanCount.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that never scrolls by itself, so a wrap_content RecyclerView shows all its rows and the
 * screen around it does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
