/*
 * Picks a row type for each position by asking the registered delegates in insertion order. It
 * inflates that delegate's layout when RecyclerView needs a new holder and lets the same delegate
 * bind it. One map keyed by view type serves type lookup, creation and binding. Delegates must be
 * registered before rows are laid out, or getItemViewType throws for an item that nothing accepts.
 */
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over mItems whose rows are drawn by ItemViewDelegates; the first delegate
 * (in the order added) that takes an item draws it. A row click goes to the OnItemClickListener.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<CommonHolder> {
    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);
    }

    protected Context mContext;
    protected List<T> mItems;
    /**
     * LinkedHashMap keeps insertion order, which decides the winner when several delegates accept
     * an item; re-adding an existing view type swaps the delegate but keeps its original place.
     */
    private final Map<Integer, ItemViewDelegate<T>> mDelegates = new LinkedHashMap<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        mDelegates.put(viewType, delegate);
        return this;
    }

    /**
     * Stores the caller's list by reference, without copying it, and redraws every row.
     */
    public void setmItems(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mItems.get(position);
        for (Map.Entry<Integer, ItemViewDelegate<T>> entry : mDelegates.entrySet()) {
            if (entry.getValue().isForViewType(item, position)) {
                return entry.getKey();
            }
        }
        throw new IllegalStateException("No ItemViewDelegate for position " + position);
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mDelegates.get(viewType).getItemViewLayoutId(), parent, false);
        CommonHolder holder = new CommonHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time rather than captured at creation, because the
            // holder is reused for other items; NO_POSITION, as during a pending removal, is
            // skipped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, mItems.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        // Uses the holder's own type instead of a new lookup, so the delegate that inflated the
        // view is the one that binds it.
        mDelegates.get(holder.getItemViewType()).convert(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
