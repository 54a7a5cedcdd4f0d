/*
 * Lists handbook entries in an adapter with no header or footer rows, showing each pet's icon,
 * level, online and offline coin amounts and rates, and a lock button. The button's text, enabled
 * and selected states come from the entry's unlock and in-use flags. updateFigureLevel rewrites
 * the in-use flag across the whole list to match one level and redraws every row.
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
import com.dorrerio.very.pet.entities.HandbookEntity;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.util.List;

public class HandbookAdapter extends BaseAdapterWithHF<HandbookEntity> {

    public HandbookAdapter(Context context) {
        super(context);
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
        View view = inflater.inflate(R.layout.dialog_handbook_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder hd, int position) {
        ViewHolder holder = (ViewHolder) hd;
        final HandbookEntity handbookEntity = getItemData(position);
        GlideUtils.loadImage(context, handbookEntity.getPetIcon(), true, holder.imgCover);
        holder.tvLevel.setText(String.format("等级：LV%s", handbookEntity.getLevel()));
        // Locked entries show "not unlocked"; unlocked ones show "in use" when in use, otherwise
        // "use", e.g. isUnlock true with isUseing false gives 使用.
        String content = "未解锁";
        if (handbookEntity.isUnlock()) {
            if (handbookEntity.isUseing()) {
                content = "使用中";
            } else {
                content = "使用";
            }
        }
        holder.tvLock.setText(content);

        // Disabled for locked entries; for unlocked ones the selected state mirrors the in-use
        // flag.
        if (handbookEntity.isUnlock()) {
            holder.tvLock.setEnabled(true);
            holder.tvLock.setSelected(handbookEntity.isUseing());
        } else {
            holder.tvLock.setEnabled(false);
        }

        holder.tvOnlineCoin.setText(String.format("%s", handbookEntity.getOnlineCoin()));
        holder.tvOfflineCoin.setText(String.format("%s", handbookEntity.getOfflineCoin()));
        holder.tvOnlineFrequency.setText(String.format("在线金币/%s秒", handbookEntity.getOnlineFrequency()));
        holder.tvOfflineFrequency.setText(String.format("离线金币/%s秒", handbookEntity.getOfflineFrequency()));
    }

    public class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        @BindView(R.id.img_cover)
        ImageView imgCover;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_online_coin)
        TextView tvOnlineCoin;
        @BindView(R.id.tv_offline_coin)
        TextView tvOfflineCoin;
        @BindView(R.id.tv_online_frequency)
        TextView tvOnlineFrequency;
        @BindView(R.id.tv_offline_frequency)
        TextView tvOfflineFrequency;
        @BindView(R.id.tv_lock)
        TextView tvLock;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder itself is the lock button's click listener, so the onClick it inherits
            // from BaseAdapterWithHF.ViewHolder handles taps.
            tvLock.setOnClickListener(this);
        }
    }

    public void updateFigureLevel(int level) {
        List<HandbookEntity> handbookEntities = getDatas();
        // Marks each entry in use exactly when its level equals the given one, e.g. levels 1, 2, 3
        // with level 2 leaves only the second in use; equal levels are all marked and no match
        // leaves none.
        for (HandbookEntity entity : handbookEntities)
            entity.setUseing(entity.getLevel() == level);
        notifyDataSetChanged();
    }
}
