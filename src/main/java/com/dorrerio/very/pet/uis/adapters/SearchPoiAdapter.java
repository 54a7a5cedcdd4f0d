/*
 * Lists map search results. PoiItem entries are bound as a title, with the characters it shares
 * with the keyword colored, plus an address line; String entries become plain tip rows. The
 * keyword set through setKeyWord is read at bind time, so rows bound before a change keep the old
 * highlighting until they are bound again.
 */
package com.dorrerio.very.pet.uis.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.amap.api.services.core.PoiItem;
import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.uis.adapters.ItemViewDelegate;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchPoiAdapter extends MultiItemTypeAdapter<Object> {

    /**
     * Null until setKeyWord is called; a null or empty keyword leaves titles unhighlighted.
     */
    private String keyWord;

    public SearchPoiAdapter(Context context, List<Object> ds) {
        super(context, ds);

        addItemViewDelegate(1, new PoiDelegate());
        addItemViewDelegate(2, new TipDelegate());
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private class PoiDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof PoiItem;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            PoiItem entity = ((PoiItem) data);
            holder.setTextNotHide(R.id.tv_name, getSearchSpan(keyWord, entity.getTitle()));
            holder.setText(R.id.tv_address, entity.getSnippet());
        }

        /**
         * 搜索文字匹配高亮
         *
         * @param searchText 要搜索的文字
         * @param text       被高亮的文字
         */
        private CharSequence getSearchSpan(String searchText, String text) {
            if (!TextUtils.isEmpty(searchText) && !TextUtils.isEmpty(text)) {
                SpannableString builder = new SpannableString(text);
                // Each character of the search text is matched on its own, not as a whole phrase.
                // Searching "ab" in "cab" colors both the "a" and the "b", and every occurrence of
                // each character is colored.
                for (int i = 0; i < searchText.length(); i++) {
                    // Pattern.quote makes characters such as "." or "*" match literally instead of
                    // as regex syntax.
                    Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(searchText.charAt(i))));
                    Matcher matcher = pattern.matcher(text);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        // 0xFF009742 is an opaque ARGB green. A character repeated in the search
                        // text adds a second span of the same color over the same range.
                        builder.setSpan(new ForegroundColorSpan(0xFF009742), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return builder;
            }
            // With an empty keyword or title, the title is returned without spans and may be null.
            return text;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_search_poi_poi;
        }
    }

    private class TipDelegate implements ItemViewDelegate<Object> {
        @Override
        public boolean isForViewType(Object item, int position) {
            return item instanceof String;
        }

        @Override
        public void convert(CommonHolder holder, Object data, int position) {
            holder.setTextNotHide(R.id.tv_name, String.valueOf(data));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.activity_search_poi_tip;
        }
    }
}
