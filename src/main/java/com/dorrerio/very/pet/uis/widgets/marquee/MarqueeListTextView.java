/*
 * Scrolls a list of items as one line of marquee text and reports which item a tap lands on.
 * bindDatas joins the items' marquee strings with a wide separator and records each item's pixel
 * span within the joined text in itemWidthSize, keyed by its start offset. onTouchEvent treats a
 * short press as a tap and turns its x position into an offset along the text, using the scroll
 * state from MarqueeTextView. getCurrentScrollData then finds the item whose span holds that
 * offset.
 */
package com.dorrerio.very.pet.uis.widgets.marquee;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dorrerio.very.pet.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarqueeListTextView extends MarqueeTextView {
    // separator placed between consecutive items
    private static final String SPACE_CONTENT = "\u3000\u3000\u3000\u3000\u3000\u3000";

    private List<MarqueeContentInterface> mItems = new ArrayList<>();
    /**
     * Maps each item's start offset in pixels to its end offset. It is cleared and rebuilt
     * together with mItems whenever the data really changes.
     */
    private ArrayMap<Float, Float> itemWidthSize = new ArrayMap<>();
    private OnDataClickListener<MarqueeContentInterface> mOnDataClickListener;

    private float downX;
    private float downY;
    private int mTouchSlop;

    public interface OnDataClickListener<T> {
        void onDataClick(T data);
    }

    public interface MarqueeContentInterface {
        @NonNull
        String getMarqueeContent();
    }

    public MarqueeListTextView(Context context) {
        super(context);
    }

    public MarqueeListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public synchronized void bindDatas(List<? extends MarqueeContentInterface> items) {
        // Skips the rebuild, and so any reset of the text, when the new items show the same
        // strings in the same order, even if they are different objects.
        if (isSameData(mItems, items)) {
            return;
        }
        mItems.clear();
        itemWidthSize.clear();
        if (CommonUtil.isNotEmpty(items)) {
            mItems.addAll(items);
        }
        if (CommonUtil.isEmpty(mItems)) {
            setText("   ");
            draw(0, 0);
            setStopScroll(true);
        } else {
            float textWidth = 0;
            float spaceContentWidth = paint.measureText(SPACE_CONTENT);
            StringBuilder sb = new StringBuilder();
            int position = 0;
            int size = mItems.size();
            for (MarqueeContentInterface item : mItems) {
                String content = item.getMarqueeContent();
                float itemTextWidth = paint.measureText(content);
                sb.append(content);
                // Example: items "ab" (30px) and "cde" (45px) with a 60px separator give spans
                // 0–30 and 90–135. No separator follows the last item.
                itemWidthSize.put(textWidth, textWidth + itemTextWidth);
                textWidth += itemTextWidth;
                position++;
                if (position < size) {
                    sb.append(SPACE_CONTENT);
                    textWidth += spaceContentWidth;
                }
            }
            setText(sb.toString());
        }
    }

    private boolean isSameData(List<MarqueeContentInterface> oldItems, List<? extends MarqueeContentInterface> items) {
        if (items == null) {
            // A null list matches only an empty current list, so binding null a second time does
            // nothing.
            return oldItems.size() == 0;
        }
        if (oldItems.size() != items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            MarqueeContentInterface oldData = oldItems.get(i);
            MarqueeContentInterface newData = items.get(i);
            if (!TextUtils.equals(oldData.getMarqueeContent(), newData.getMarqueeContent())) {
                return false;
            }
        }
        return true;
    }

    private MarqueeContentInterface getCurrentScrollData(float textWidth) {
        int position = 0;
        for (Map.Entry<Float, Float> entry : itemWidthSize.entrySet()) {
            // Both ends are inclusive. An offset that falls in a separator gap matches no span and
            // yields null. A matching span is turned into an item by its position in the
            // iteration.
            if (textWidth >= entry.getKey() && textWidth <= entry.getValue()) {
                return CommonUtil.getSafeListItem(mItems, position);
            }
            position++;
        }
        return null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                float offsetX = Math.abs(upX - downX);
                float offsetY = Math.abs(upY - downY);
                double sqrt = Math.sqrt(Math.pow(offsetX, 2) + Math.pow(offsetY, 2));
                // A down-to-up distance under the system touch slop counts as a tap; longer moves
                // are ignored.
                if (sqrt < this.mTouchSlop) {
                    if (this.mOnDataClickListener != null) {
                        // The tap's offset along the text is upX + textX - viewWidth. For example,
                        // upX 100, textX 500 and viewWidth 300 give 300, which is then looked up
                        // among the spans.
                        float textWidth = upX + textX;
                        float scrollX = textWidth - viewWidth;
                        MarqueeContentInterface currentScrollData = getCurrentScrollData(scrollX);
                        if (currentScrollData != null) {
                            this.mOnDataClickListener.onDataClick(currentScrollData);
                        }
                    }
                }
                break;

            default:
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the view receiving the
        // matching ACTION_UP.
        return true;
    }

    public void setOnDataClickListener(OnDataClickListener<MarqueeContentInterface> onDataClickListener) {
        this.mOnDataClickListener = onDataClickListener;
    }
}
