/*
 * Glide URL whose cache key drops everything from the first '?', so signed links to one object
 * share one cached entry.
 */
package com.leo.afbaselibrary.utils.glide;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A signed storage URL whose cache key leaves out the query (signature and expiry change with
 * every signing), so the same object is cached once.
 */
public class GlideDynamicUrl extends GlideUrl {

    public GlideDynamicUrl(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        int query = url.indexOf('?');
        // A URL with no query stays unchanged; "path?a=1" becomes "path".
        return query < 0 ? url : url.substring(0, query);
    }
}
