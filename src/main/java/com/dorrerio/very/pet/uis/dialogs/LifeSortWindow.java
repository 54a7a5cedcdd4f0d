/*
 * Shows a drop-down popup listing every Constants.LifeSortType value and reports the one tapped.
 * Layout, window setup and adapter wiring mirror LifeClassifyWindow, but the options come from the
 * enum itself rather than from the caller. showAsDropDown(anchor, lifeSortType) displays the
 * window and preselects the constant whose name() equals the given string. Tapping a row selects
 * it, passes getSelectedChoice() to the listener if one is set, and dismisses; touching vBottom
 * only dismisses.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.uis.adapters.LifeFilterAdapter;

import java.util.Arrays;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class LifeSortWindow extends PopupWindow {
    @BindView(R.id.rv_options)
    RecyclerView rvOptions;
    @BindView(R.id.v_bottom)
    View vBottom;
    private final LifeFilterAdapter<Constants.LifeSortType> filterAdapter;
    private OnFilterClickListener onFilterClickListener;

    @SuppressLint("ClickableViewAccessibility")
    public LifeSortWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_life_filter, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(MATCH_PARENT);
        setHeight(WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(0x99000000));

        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        filterAdapter = new LifeFilterAdapter<>(context);
        // values() yields the constants in declaration order, so the rows appear in that order and
        // position i maps to the i-th constant.
        filterAdapter.refreshDatas(Arrays.asList(Constants.LifeSortType.values()));
        rvOptions.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener((itemView, position, data, adapter) -> {
            LifeFilterAdapter<Constants.LifeSortType> filterAdapter = (LifeFilterAdapter<Constants.LifeSortType>) adapter;
            filterAdapter.setSelectedIndex(position);
            if (this.onFilterClickListener != null) {
                onFilterClickListener.onFilterClick(filterAdapter.getSelectedChoice());
            }
            dismiss();
        });

        // After dismissing, returning false leaves the touch event unconsumed.
        vBottom.setOnTouchListener((v, event) -> {
            dismiss();
            return false;
        });
    }

    public void showAsDropDown(View anchor, String lifeSortType) {
        super.showAsDropDown(anchor);
        if (filterAdapter != null) {
            // A null or empty string skips the search, keeping whatever selection the adapter
            // already has.
            if (!TextUtils.isEmpty(lifeSortType)) {
                List<Constants.LifeSortType> datas = filterAdapter.getDatas();
                for (int i = 0; i < datas.size(); i++) {
                    // The match is exact and case-sensitive on the constant's name: a string equal
                    // to a constant's name selects that row, while a lowercase variant matches
                    // nothing.
                    if (TextUtils.equals(datas.get(i).name(), lifeSortType)) {
                        filterAdapter.setSelectedIndex(i);
                        break;
                    }
                }
            }
        }
    }

    public interface OnFilterClickListener {
        void onFilterClick(Constants.LifeSortType type);
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }
}
