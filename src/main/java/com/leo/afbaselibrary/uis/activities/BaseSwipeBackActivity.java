/*
 * Wires a title bar before handing control to the subclass: init fills pre_tv_title, links
 * pre_v_back to Back, and only then calls initViews. Both views are optional, so by initViews
 * tvTitle is set, or null when the layout has no pre_tv_title.
 */
package com.leo.afbaselibrary.uis.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.leo.afbaselibrary.R;

/**
 * Screen with the pre_title_bar: the title comes from getTitleText() and pre_v_back acts as Back.
 * init sets the title first, then calls initViews.
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
    protected TextView tvTitle;

    protected abstract String getTitleText();

    protected abstract void initViews(Bundle savedInstanceState);

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.pre_tv_title);
        // Subclasses fill fields in getTitleText, so it runs even without a title bar.
        String title = getTitleText();
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(R.id.pre_v_back);
        if (back != null) {
            // Going through onBackPressed means a subclass override of it also handles taps on the
            // back view.
            back.setOnClickListener(v -> onBackPressed());
        }
        initViews(savedInstanceState);
    }
}
