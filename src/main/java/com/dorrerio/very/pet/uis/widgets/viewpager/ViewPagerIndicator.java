/*
 * The private constructor does all the work: it rebuilds the dots in the layout, registers itself
 * as a page listener on the pager and marks the current page. A Builder collects the settings and
 * build() applies them. The layout's tag holds the indicator last built on it, which is how a
 * rebuild finds the listener to remove.
 */
package com.dorrerio.very.pet.uis.widgets.viewpager;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Page dots: fills a LinearLayout with one dot per page, drawn with a selector drawable, and keeps
 * the dot of the current page selected. Building again on the same layout replaces the dots and
 * the previous indicator's page listener.
 */
public class ViewPagerIndicator extends ViewPager.SimpleOnPageChangeListener {
    private final LinearLayout indicatorLayout;

    private ViewPagerIndicator(Builder builder) {
        indicatorLayout = builder.indicatorLayout;
        indicatorLayout.removeAllViews();
        // Sizes and margin are in dp, and unset values stay 0, which gives zero-size dots and no
        // gaps. Only dots after the first get a left margin, so the gaps sit between dots.
        for (int i = 0; i < builder.count; i++) {
            View dot = new View(builder.context);
            // The selector drawable shows the selected state that onPageSelected sets.
            dot.setBackgroundResource(builder.selectorDrawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dp2px(builder.dotWidth), ScreenUtil.dp2px(builder.dotHeight));
            params.leftMargin = i > 0 ? ScreenUtil.dp2px(builder.margin) : 0;
            indicatorLayout.addView(dot, params);
        }
        if (indicatorLayout.getTag() instanceof ViewPagerIndicator) {
            // Takes the previous indicator from the tag and removes it from this pager, so only
            // the new one updates these dots.
            builder.viewPager.removeOnPageChangeListener((ViewPagerIndicator) indicatorLayout.getTag());
        }
        indicatorLayout.setTag(this);
        builder.viewPager.addOnPageChangeListener(this);
        // Selects the dot for the page already showing, since the listener only hears later
        // changes.
        onPageSelected(builder.viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // A position with no dot, when count is smaller than the pager's page count, leaves
            // every dot unselected.
            indicatorLayout.getChildAt(i).setSelected(i == position);
        }
    }

    public static class Builder {
        private final Context context;
        private final ViewPager viewPager;
        private final LinearLayout indicatorLayout;
        /**
         * The number of dots; it is not checked against the adapter's page count.
         */
        private final int count;
        private int dotWidth, dotHeight, margin;
        @DrawableRes
        private int selectorDrawable;

        public Builder(Context context, ViewPager viewPager, LinearLayout indicatorLayout, int count) {
            this.context = context;
            this.viewPager = viewPager;
            this.indicatorLayout = indicatorLayout;
            this.count = count;
        }

        public Builder setDotHeightByDp(int dotHeight) {
            this.dotHeight = dotHeight;
            return this;
        }

        public Builder setDotWidthByDp(int dotWidth) {
            this.dotWidth = dotWidth;
            return this;
        }

        public Builder setMarginByDp(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setSelectorDrawable(@DrawableRes int selectorDrawable) {
            this.selectorDrawable = selectorDrawable;
            return this;
        }

        public ViewPagerIndicator build() {
            return new ViewPagerIndicator(this);
        }
    }
}
