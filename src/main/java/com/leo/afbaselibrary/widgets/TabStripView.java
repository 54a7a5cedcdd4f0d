/*
 * Bottom bar that switches between fragments. addTab builds one item view and ViewHolder per tab.
 * setCurrentSelectedTab recolours all items, hides the other tabs' fragments and adds or shows the
 * chosen one in a single transaction, then updates the visibility hints and tells the listener.
 * Fragments are looked up by tag in the activity's FragmentManager each time, so that manager, not
 * this view, owns them. Tabs must be added before any tab is selected.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar that hosts one BaseFragment per tab in the activity's FrameLayout with id
 * pre_tab_content. A tab's fragment is added (tagged with the tab title) when the tab is first
 * selected and is then shown and hidden; fragments restored by the FragmentManager are reused.
 */
public class TabStripView extends LinearLayout {
    /**
     * Bundle key for the selected index that onSaveInstanceState writes.
     */
    private static final String KEY_SELECTED = "pre_tab_selected";

    /** Look of one tab: background colour, icons for normal and selected, and title. */
    public static class TabParam {
        /**
         * Colour resource id, resolved with ContextCompat.
         */
        private final int backgroundColor;
        /**
         * Drawable resource ids for the unselected and the selected icon.
         */
        private final int iconNormal;
        private final int iconSelected;
        private final String title;

        public TabParam(int backgroundColor, int iconNormal, int iconSelected, String title) {
            this.backgroundColor = backgroundColor;
            this.iconNormal = iconNormal;
            this.iconSelected = iconSelected;
            this.title = title;
        }
    }

    /** One tab; tag is its title and the tag of its fragment. */
    public static class ViewHolder {
        /**
         * Titles must differ: two tabs with one title would share one fragment tag and so one
         * fragment.
         */
        public String tag;
        private Class<? extends BaseFragment> fragmentClass;
        private TabParam param;
        private ImageView icon;
        private TextView title;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    private final List<ViewHolder> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mSelected = -1;

    public TabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(Class<? extends BaseFragment> fragmentClass, TabParam param) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pre_tab_item, this, false);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), param.backgroundColor));
        ViewHolder holder = new ViewHolder();
        holder.tag = param.title;
        holder.fragmentClass = fragmentClass;
        holder.param = param;
        holder.icon = view.findViewById(R.id.pre_tab_icon);
        holder.title = view.findViewById(R.id.pre_tab_title);
        holder.title.setText(param.title);
        // The tab's position in mTabs at add time, which the click passes to
        // setCurrentSelectedTab.
        int index = mTabs.size();
        view.setOnClickListener(v -> setCurrentSelectedTab(index));
        mTabs.add(holder);
        addView(view);
    }

    public void setTabSelectListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public int getCurrentSelectedTab() {
        return mSelected;
    }

    public void setCurrentSelectedTab(int index) {
        // Re-selecting the current tab does nothing, and the listener is not called either.
        if (index == mSelected) {
            return;
        }
        // The view must sit in a FragmentActivity, or this cast fails.
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        // Looked up before the transaction, while mSelected still names the old tab.
        Fragment previous = mSelected < 0 ? null : fm.findFragmentByTag(mTabs.get(mSelected).tag);
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mTabs.size(); i++) {
            ViewHolder holder = mTabs.get(i);
            boolean selected = i == index;
            holder.icon.setImageResource(selected ? holder.param.iconSelected : holder.param.iconNormal);
            holder.title.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.pre_text_selected : R.color.pre_text_normal));
            Fragment fragment = fm.findFragmentByTag(holder.tag);
            if (!selected) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                // On first selection the fragment is built from the class name with no arguments;
                // a fragment restored under this tag is reused instead.
                transaction.add(R.id.pre_tab_content, Fragment.instantiate(getContext(), holder.fragmentClass.getName()), holder.tag);
            } else {
                transaction.show(fragment);
            }
        }
        // Runs at once, so the lookup below already finds a newly added fragment; state loss is
        // allowed so that a switch after state saving does not throw.
        transaction.commitNowAllowingStateLoss();
        mSelected = index;
        // only fragments with a view hear of the switch; a new one loads in its own init
        if (previous != null && previous.getView() != null) {
            previous.setUserVisibleHint(false);
        }
        Fragment current = getCurrentFragment(mTabs.get(index).tag);
        if (current != null && current.getView() != null) {
            current.setUserVisibleHint(true);
        }
        if (mListener != null) {
            mListener.onTabSelected(mTabs.get(index));
        }
    }

    public BaseFragment getCurrentFragment(String tag) {
        return (BaseFragment) ((FragmentActivity) getContext()).getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saves -1 when no tab has been selected yet.
        outState.putInt(KEY_SELECTED, mSelected);
    }

    /** Selects the saved tab, or the first one when there is no saved state. */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A saved -1 equals the initial mSelected and so selects nothing; when there is no saved
        // state, the first tab must already exist.
        setCurrentSelectedTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_SELECTED, 0));
    }
}
