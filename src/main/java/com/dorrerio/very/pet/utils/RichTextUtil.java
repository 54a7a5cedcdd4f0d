/*
 * Wraps a server html fragment in a full page with a viewport meta tag and a fixed style, then
 * loads it from a string.
 */
package com.dorrerio.very.pet.utils;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an html fragment from the server in a WebView, with a small style that fits images and
 * text to the screen width.
 */
public class RichTextUtil {
    private static final String STYLE = "<style>body{margin:12px;color:#333;font-size:15px;line-height:1.6;word-wrap:break-word}"
            + "img{max-width:100%;height:auto}</style>";

    /** client, when given, handles the page's links. */
    public static void setRichText(Context context, WebView webView, String html, WebViewClient client) {
        // When no client is given, the WebView keeps whatever client it already had.
        if (client != null) {
            webView.setWebViewClient(client);
        }
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" + STYLE
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        // The fragment is inserted as raw markup, and a null fragment gives an empty body. With no
        // base URL, relative links and image paths have nothing to resolve against.
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
