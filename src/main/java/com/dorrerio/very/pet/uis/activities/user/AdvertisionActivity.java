/*
 * Shows an HTML page through the base HTML activity, titled from the intent's "title" extra.
 * Pressing back opens MainActivity and finishes this screen instead of returning to the previous
 * one.
 */
package com.dorrerio.very.pet.uis.activities.user;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;

public class AdvertisionActivity extends BaseHtmlActivity {

    @Override
    protected OnLoadUrl getOnLoadUrl() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onBackPressed() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_html;
    }

}
