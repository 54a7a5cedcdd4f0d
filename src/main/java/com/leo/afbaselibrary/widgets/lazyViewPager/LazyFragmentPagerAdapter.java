/*
 * Pages ask instantiateItem for a fragment, which is looked up by tag first and built with getItem
 * only when none is found. A Laziable fragment for a page other than the current one is parked in
 * mWaiting instead of being added. setPrimaryItem adds a parked fragment once its page turns
 * primary. destroyItem drops the parked entry and removes the fragment only if it was added. Every
 * transaction is committed at once, with state loss allowed.
 */
package com.leo.afbaselibrary.widgets.lazyViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment pager adapter that adds a Laziable fragment only when its page becomes the current
 * one; other fragments are added as soon as the pager asks for them. Fragments are tagged by
 * pager id and position, so ones restored by the FragmentManager are reused.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {
    /** Marks a fragment that is created when its page is first shown. */
    public interface Laziable {
    }

    private final FragmentManager mFragmentManager;
    /**
     * Built but not yet added fragments, keyed by position; each entry is cleared by
     * setPrimaryItem or destroyItem.
     */
    private final SparseArray<Fragment> mWaiting = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /**
     * For a container with id 7 and position 2 this gives "android:switcher:7:2", so the same page
     * always maps to the same key.
     */
    private static String tag(ViewGroup container, int position) {
        return "android:switcher:" + container.getId() + ":" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = mFragmentManager.findFragmentByTag(tag(container, position));
        if (fragment == null) {
            fragment = getItem(position);
            // The cast means the container must be a ViewPager; a Laziable fragment for the
            // current page is added at once, like any other.
            if (fragment instanceof Laziable && position != ((ViewPager) container).getCurrentItem()) {
                mWaiting.put(position, fragment);
            } else {
                add(container, position, fragment);
            }
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // This compares references: a position with no parked fragment gives null, which never
        // equals the object the pager passes.
        if (mWaiting.get(position) == object) {
            mWaiting.remove(position);
            add(container, position, (Fragment) object);
        }
    }

    private void add(ViewGroup container, int position, Fragment fragment) {
        // commitNow finishes the add before the call returns, so findFragmentByTag already sees
        // the fragment on the next lookup.
        mFragmentManager.beginTransaction().add(container.getId(), fragment, tag(container, position))
                .commitNowAllowingStateLoss();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A fragment that was only parked was never added, so dropping the map entry is all it
        // needs.
        mWaiting.remove(position);
        if (((Fragment) object).isAdded()) {
            mFragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A parked fragment has no view yet, so this stays false for it until setPrimaryItem adds
        // it.
        return ((Fragment) object).getView() == view;
    }
}
