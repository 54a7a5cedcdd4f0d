/*
 * Shows a titled web page inside the shared web activity base, with pull-to-refresh turned off.
 * Links whose URL does not start with "http" are handed to the system as app schemes instead of
 * being loaded in the page.
 */
package com.dorrerio.very.pet.uis.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.uis.activities.BaseHtmlActivity;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.BarUtils;
import com.leo.afbaselibrary.utils.statusbar.Eyes;

public class HtmlActivity extends BaseHtmlActivity {
    public static void start(BaseActivity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // The title is read back by getTitleText; the URL travels in the same extras under "url".
        activity.startActivity(HtmlActivity.class, bundle);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void statusbarLightMode() {
        Eyes.setStatusBarLightMode(this, ContextCompat.getColor(this, R.color.white_normal));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Runs after the base setup, which is where mLayoutRefresh is used, and leaves the page
        // without pull-to-refresh.
        mLayoutRefresh.setEnabled(false);

    }

    @Override
    protected OnLoadUrl getOnLoadUrl() {
        return new OnLoadUrl() {
            @Override
            public boolean onLoadUrl(String url) {
                if (url != null && !url.startsWith("http")) {
                    AFUtil.openScheme(HtmlActivity.this, url);
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_html;
    }
}
