/*
 * Shows a fixed set of shop categories, taken once from the constructor's array, with no headers
 * or footers, so an adapter position equals the array index. Clicks go through the base adapter's
 * listener with the category at that position.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;

import java.util.Arrays;

/**
 * The shop categories as icon + name cells, one grid column each.
 */
public class LifeTabsAdapter extends BaseAdapterWithHF<Constants.ShopClassify> {

    public LifeTabsAdapter(Context context, Constants.ShopClassify[] classifies) {
        super(context);
        // Filled directly instead of through refreshDatas, so no notify call is needed before the
        // adapter is attached.
        datas.addAll(Arrays.asList(classifies));
    }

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
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_life_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder hd, int position) {
        ViewHolder holder = (ViewHolder) hd;
        // Not null here: with zero headers and footers, every bound position lies inside datas.
        // getIcon supplies a drawable resource id.
        Constants.ShopClassify classify = getItemData(position);
        holder.imgIcon.setImageResource(classify.getIcon());
        holder.tvName.setText(classify.getAlias());
    }

    static class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgIcon;
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.img_icon);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
