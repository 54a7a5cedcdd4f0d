/*
 * Web page screen for the url passed as an intent extra, with JavaScript on. Each link click is
 * offered to the subclass's handler first, and the pull spinner stops whenever a page finishes
 * loading.
 */
package com.leo.afbaselibrary.uis.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leo.afbaselibrary.R;

/**
 * Titled web page: loads the "url" extra into pre_web_view inside pre_refresh (pull reloads).
 * Links go to getOnLoadUrl() first; null or false lets the WebView load them.
 */
public abstract class BaseHtmlActivity extends BaseSwipeBackActivity {
    /** Returns true when it handled the url itself. */
    public interface OnLoadUrl {
        boolean onLoadUrl(String url);
    }

    protected SwipeRefreshLayout mLayoutRefresh;

    protected abstract OnLoadUrl getOnLoadUrl();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLayoutRefresh = findViewById(R.id.pre_refresh);
        WebView webView = findViewById(R.id.pre_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Fetched on every link, so the handler may change between clicks.
                OnLoadUrl onLoadUrl = getOnLoadUrl();
                return onLoadUrl != null && onLoadUrl.onLoadUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends both pull refreshes and the first load; only a pull shows the spinner.
                mLayoutRefresh.setRefreshing(false);
            }
        });
        // A pull reloads the current page, not the url extra.
        mLayoutRefresh.setOnRefreshListener(webView::reload);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
