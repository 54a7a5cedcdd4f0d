/*
 * Holds the images picked for a form, mixing remote urls with local file paths, and lays them out
 * as data cells plus an optional trailing add cell. The footer count depends on datas.size()
 * compared with maxCount, so every add, delete or maxCount change calls notifyDataSetChanged to
 * make the add cell appear or vanish. Callers read getAllDatas for every entry as a string and
 * getUploadDatas for the local files only.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image grid for a form: each item is an uploaded url or a local path (shown with a delete button,
 * img_delete, whose click reaches the item click listener), followed by an "add" footer cell while
 * fewer than maxCount images are held.
 */
public class UploadImageAdapter extends BaseAdapterWithHF<Object> {
    /**
     * Starts at 0, which hides the add cell until setMaxCount is called. Example: maxCount 3 with
     * 2 images gives 3 rows including the add cell, and a third image gives 3 image rows and no
     * add cell.
     */
    private int maxCount;

    public UploadImageAdapter(Context context) {
        super(context);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void addData(String path) {
        datas.add(path);
        notifyDataSetChanged();
    }

    public void addDatas(List<String> paths) {
        datas.addAll(paths);
        notifyDataSetChanged();
    }

    public void deleteItemData(Object data) {
        // Removes the first entry equal to data, so a path added twice needs two deletes.
        datas.remove(data);
        notifyDataSetChanged();
    }

    public List<String> getAllDatas() {
        List<String> list = new ArrayList<>();
        for (Object data : datas) {
            list.add(data.toString());
        }
        return list;
    }

    /**
     * The local files still to upload: every non-empty entry that is not an http url, in order.
     */
    public List<File> getUploadDatas() {
        List<File> files = new ArrayList<>();
        for (String path : getAllDatas()) {
            // Entries starting with http count as already uploaded and are left out; the check
            // also matches https.
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                files.add(new File(path));
            }
        }
        return files;
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getFooterCount() {
        return datas.size() < maxCount ? 1 : 0;
    }

    /**
     * The add cell gets its own view type, so no recycled image cell shows it.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemData(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_upload_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterWithHF.ViewHolder hd, int position) {
        ViewHolder holder = (ViewHolder) hd;
        Object data = getItemData(position);
        // One holder type serves both view types, so the delete button's visibility is set on
        // every bind.
        holder.imgDelete.setVisibility(data == null ? View.GONE : View.VISIBLE);
        if (data == null) {
            holder.imgCover.setImageResource(R.drawable.ic_add_auth_img);
        } else {
            GlideUtils.loadImage(context, data.toString(), true, holder.imgCover);
        }
    }

    static class ViewHolder extends BaseAdapterWithHF.ViewHolder {
        ImageView imgCover;
        ImageView imgDelete;

        ViewHolder(View view) {
            super(view);
            imgCover = view.findViewById(R.id.img_cover);
            imgDelete = view.findViewById(R.id.img_delete);
            imgDelete.setOnClickListener(this);
        }
    }
}
