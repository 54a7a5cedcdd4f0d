/*
 * Shows a single-choice filter list of named items, marking at most one row as selected. The
 * selection is kept as an adapter position, with -1 meaning none. Every change rebinds all rows,
 * so the text's selected state and the check image follow it.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.others.NameImplementation;

public class LifeFilterAdapter<T extends NameImplementation> extends BaseAdapterWithHF<T> {

    /**
     * Starts at -1, so no row is marked until a choice is set.
     */
    private int selectedIndex = -1;

    public LifeFilterAdapter(Context context) {
        super(context);
    }

    public T getSelectedChoice() {
        // The index is not checked here; when nothing is selected, -1 is passed to getItemData as
        // is.
        return getItemData(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Setting the same index again skips the refresh.
        if (this.selectedIndex != selectedIndex) {
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
    }

    public void clearSelectedIndex() {
        setSelectedIndex(-1);
        // Refreshes even when the index was already -1, so a clear always rebinds the rows.
        notifyDataSetChanged();
    }

    /**
     * Both counts are 0, so the base class is told there are no header or footer rows.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.popwindow_life_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        T data = getItemData(position);
        viewHolder.tvName.setText(data.getName());
        // A row matches when its adapter position equals the stored index. Only that row gets
        // tvName selected and the check image shown.
        boolean isSelect = position == selectedIndex;
        viewHolder.tvName.setSelected(isSelect);
        viewHolder.imgSelected.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_selected)
        ImageView imgSelected;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
