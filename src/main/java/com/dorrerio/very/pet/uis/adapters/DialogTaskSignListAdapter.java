/*
 * Reuses TaskSignListAdapter unchanged except for inflating the dialog's item layout, which it
 * wraps in the parent's ViewHolder so the parent's binding fills it.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dorrerio.very.pet.R;

public class DialogTaskSignListAdapter extends TaskSignListAdapter {

    public DialogTaskSignListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseAdapterWithHF.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dialog_task_sign_item, parent, false);
        return new TaskSignListAdapter.ViewHolder(view);
    }
}
