/*
 * A stateless singleton that wires a grid RecyclerView in one call, giving it its layout manager,
 * turning off nested scrolling and attaching the adapter.
 */
package com.dorrerio.very.pet.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Sets up a grid RecyclerView that sits inside a scrolling page: the page scrolls, the grid does
 * not, and all its rows are laid out.
 */
public class DealScrollRecyclerView {
    private static final DealScrollRecyclerView INSTANCE = new DealScrollRecyclerView();

    public static DealScrollRecyclerView getInstance() {
        return INSTANCE;
    }

    private DealScrollRecyclerView() {
    }

    public <T extends RecyclerView.Adapter> void dealAdapter(T adapter, RecyclerView recyclerView, GridLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, drags and flings on the grid go to the enclosing scroll
        // container instead of being consumed by the grid.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
