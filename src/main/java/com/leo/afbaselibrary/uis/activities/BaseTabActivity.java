/*
 * Builds a tabbed pager screen in two steps. initViews finds the pager and the strip, runs the
 * initTabView hook, then calls getData. The subclass fills mItems there, or later after a load,
 * and must call initPager itself, since nothing else creates mAdapter or links the strip. The
 * adapter reads mItems live for count and titles, so mItems must be complete before initPager or
 * be followed by mAdapter.notifyDataSetChanged.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.widgets.PagerSlidingTabStrip;
import com.leo.afbaselibrary.widgets.lazyViewPager.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled screen with a tab strip (pre_tab_layout) over a ViewPager (pre_view_pager). getData()
 * fills mItems and calls initPager(); page i shows getContent(i) under mItems.get(i).getTitle().
 */
public abstract class BaseTabActivity<T extends BaseTabActivity.TabTitle> extends BaseSwipeBackActivity {
    /** Gives the title of one tab. */
    public interface TabTitle {
        String getTitle();
    }

    protected List<T> mItems = new ArrayList<>();
    protected ViewPager mPager;
    protected PagerSlidingTabStrip mTabLayout;
    protected PagerAdapter mAdapter;

    protected abstract void getData();

    public abstract Fragment getContent(int position);

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPager = findViewById(R.id.pre_view_pager);
        mTabLayout = findViewById(R.id.pre_tab_layout);
        // Styling runs before getData, so the strip is already set up when initPager links it to
        // the pager.
        initTabView();
        getData();
    }

    /** Hook to style mTabLayout. */
    protected void initTabView() {
    }

    protected void initPager() {
        mAdapter = new LazyFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getContent(position);
            }

            @Override
            public int getCount() {
                // Live size of mItems; an empty list gives a pager with no pages.
                return mItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mItems.get(position).getTitle();
            }
        };
        mPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mPager);
    }
}
