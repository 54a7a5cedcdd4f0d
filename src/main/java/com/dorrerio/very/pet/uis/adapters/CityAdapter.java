/*
 * Builds the city picker list. Position 0 is a header holding the current city and a flow of
 * hot-city chips, and every later position is one city from datas. View type 0 or 1 decides which
 * holder onCreateViewHolder builds and which branch onBindViewHolder takes. Hot cities come from
 * refreshHot and are rebuilt into the flow layout on each header bind. The city list comes from
 * refreshDatas, and it must be grouped by acronym for the letter bands to appear once per letter.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.application.AppContent;
import com.dorrerio.very.pet.entities.AMapCityEntity;
import com.dorrerio.very.pet.uis.widgets.CustomFlowLayout;
import com.dorrerio.very.pet.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * City list: one header row with the located city (tv_city), the current location (tv_location)
 * and the hot cities, then the cities in the given order with a letter band over the first city of
 * each acronym. Header clicks report a null item; a hot city reports position -100 and the city.
 */
public class CityAdapter extends BaseAdapterWithHF<AMapCityEntity> {
    private final List<AMapCityEntity> hots = new ArrayList<>();

    public CityAdapter(Context context) {
        super(context);
    }

    /**
     * hots must not be null, since addAll is called on it directly. Because the elements are
     * copied, later changes to the caller's list do not reach the header.
     */
    public void refreshHot(List<AMapCityEntity> hots) {
        this.hots.clear();
        this.hots.addAll(hots);
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getFooterCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? 0 : 1;
    }

    @NonNull
    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderHolder(inflater.inflate(R.layout.item_city_header, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder hd, int position) {
        if (hd instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) hd;
            holder.tvCity.setText(FormatUtils.getInstance().getCityName(AppContent.getInstance().getLocation().getCity()));
            // Cleared first because the header holder can be rebound, and adding the chips again
            // without clearing would duplicate them.
            holder.cflHot.removeAllViews();
            for (AMapCityEntity hot : hots) {
                TextView tvHot = (TextView) inflater.inflate(R.layout.item_city_hot, holder.cflHot, false);
                tvHot.setText(hot.getName());
                tvHot.setOnClickListener(v -> {
                    // Position -100 lies outside every adapter position, so the listener can tell
                    // a hot-chip click from a list row click while still receiving the city
                    // itself.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(v, -100, hot, this);
                });
                holder.cflHot.addView(tvHot);
            }
            return;
        }
        ViewHolder holder = (ViewHolder) hd;
        AMapCityEntity city = getItemData(position);
        // For the first city (position 1) this asks for position 0, the header, and gets null, so
        // the first letter band always shows. Example: acronyms A, A, B show a band on the first A
        // and on B only.
        AMapCityEntity previous = getItemData(position - 1);
        String letter = city.getAcronyms().toUpperCase();
        holder.tvLetter.setText(letter);
        holder.tvLetter.setVisibility(previous == null || !letter.equalsIgnoreCase(previous.getAcronyms()) ? View.VISIBLE : View.GONE);
        holder.tvName.setText(city.getName());
    }

    static class HeaderHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvCity;
        CustomFlowLayout cflHot;

        HeaderHolder(View view) {
            super(view);
            tvCity = view.findViewById(R.id.tv_city);
            cflHot = view.findViewById(R.id.cfl_hot);
            tvCity.setOnClickListener(this);
            view.findViewById(R.id.tv_location).setOnClickListener(this);
        }
    }

    static class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        TextView tvLetter;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvLetter = view.findViewById(R.id.tv_letter);
            tvName = view.findViewById(R.id.tv_name);
            tvName.setOnClickListener(this);
        }
    }
}
