/*
 * Gives the app's list adapters one shared layout of header rows, data rows and footer rows.
 * Subclasses decide how many headers and footers there are and bind each row. Data lives in the
 * single datas list, which refreshDatas refills, and getItemData maps an adapter position back to
 * a list index. Each ViewHolder learns its adapter during binding, then routes its clicks through
 * that adapter to the one registered listener.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a data list with header rows before it and footer rows after it.
 * Positions count the headers first. A click on a row (or on any view whose click listener is its
 * holder) reaches the OnItemClickListener with the view, the position and the item there, which is
 * null on header and footer rows.
 */
public abstract class BaseAdapterWithHF<T> extends RecyclerView.Adapter<BaseAdapterWithHF.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Owned by the adapter: refreshDatas copies elements into it, so the caller's list can change
     * afterwards without touching the rows. getDatas hands out this live list, and changes made
     * through it appear only after a notify call.
     */
    protected List<T> datas = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public BaseAdapterWithHF(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getHeaderCount();

    public abstract int getFooterCount();

    @Override
    public int getItemCount() {
        return getHeaderCount() + datas.size() + getFooterCount();
    }

    /**
     * Number of data items, without headers and footers.
     */
    public int getItemRealCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * The item at an adapter position, or null for header and footer rows and for -1.
     */
    public T getItemData(int position) {
        // Example: with 1 header, position 0 gives index -1 and null, and position 3 gives index
        // 2. Any index at or past datas.size() falls in the footers and gives null.
        int index = position - getHeaderCount();
        return index >= 0 && index < datas.size() ? datas.get(index) : null;
    }

    /**
     * Replaces the items with a copy of datas (null empties the list) and redraws.
     */
    public void refreshDatas(List<T> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Tells the holder its adapter before the subclass binds it, so its clicks can be reported.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Set on every bind because holders are recycled, and a holder's clicks must report
        // through the adapter that last bound it.
        holder.adapter = this;
        super.onBindViewHolder(holder, position, payloads);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BaseAdapterWithHF adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (adapter != null && adapter.onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                adapter.onItemClickListener.onItemClick(v, position, adapter.getItemData(position), adapter);
            }
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data, BaseAdapterWithHF<T> adapter);
    }
}
