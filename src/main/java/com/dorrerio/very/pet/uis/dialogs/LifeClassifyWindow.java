/*
 * Shows a drop-down popup listing ShopClassifyEntity options in a vertical RecyclerView and
 * reports the one the user taps. The constructor inflates the layout, binds rvOptions and vBottom,
 * and wires the adapter. showAsDropDown(anchor, classifyId) then displays the window and marks the
 * row whose classify id matches. A tap on a row marks it as selected in the adapter, hands
 * getSelectedChoice() to the listener set by setOnFilterClickListener if there is one, and closes
 * the window; touching vBottom only closes it.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.ShopClassifyEntity;
import com.dorrerio.very.pet.uis.adapters.LifeFilterAdapter;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LifeClassifyWindow extends PopupWindow {
    @BindView(R.id.rv_options)
    RecyclerView rvOptions;
    @BindView(R.id.v_bottom)
    View vBottom;
    /**
     * Holds the options passed to the constructor; its selected index is set both by row taps and
     * by showAsDropDown.
     */
    private final LifeFilterAdapter<ShopClassifyEntity> filterAdapter;
    private OnFilterClickListener onFilterClickListener;

    @SuppressLint("ClickableViewAccessibility")
    public LifeClassifyWindow(Context context, List<ShopClassifyEntity> options) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_life_filter, null);
        setContentView(contentView);
        // Binding must follow setContentView and come before the rvOptions and vBottom calls
        // below, which would otherwise hit null fields.
        ButterKnife.bind(this, contentView);
        setWidth(MATCH_PARENT);
        setHeight(WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Semi-transparent black background drawn behind the list content.
        setBackgroundDrawable(new ColorDrawable(0x99000000));

        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        filterAdapter = new LifeFilterAdapter<>(context);
        filterAdapter.refreshDatas(options);
        rvOptions.setAdapter(filterAdapter);
        // The listener field is read at tap time, so a listener set after construction still
        // receives the choice; with none set, the row is still selected and the window still
        // closes.
        filterAdapter.setOnItemClickListener((itemView, position, data, adapter) -> {
            LifeFilterAdapter<ShopClassifyEntity> filterAdapter = (LifeFilterAdapter<ShopClassifyEntity>) adapter;
            filterAdapter.setSelectedIndex(position);
            if (this.onFilterClickListener != null) {
                onFilterClickListener.onFilterClick(filterAdapter.getSelectedChoice());
            }
            dismiss();
        });
        vBottom.setOnTouchListener((v, event) -> {
            dismiss();
            return false;
        });
    }

    public void showAsDropDown(View anchor, long classifyId) {
        super.showAsDropDown(anchor);
        if (filterAdapter != null) {
            List<ShopClassifyEntity> datas = filterAdapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                // Only the first row with a matching id is selected; if none matches, the
                // adapter's earlier selection is left as it was.
                if (classifyId == datas.get(i).getClassifyId()) {
                    filterAdapter.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    public interface OnFilterClickListener {
        void onFilterClick(ShopClassifyEntity option);
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }
}
