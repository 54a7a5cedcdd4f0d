/*
 * Cycles a scrolling view through a list of notices, one at a time, and reports a click on the one
 * shown. bindDatas keeps the notices that have text, resets position and starts the first one.
 * Each time the inherited scroll finishes, onTimeScrollOver moves position on with wrap-around,
 * and the click handler reads the item at that same position.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dorrerio.very.pet.others.TextNoticeImpl;
import com.dorrerio.very.pet.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeTextView extends ScrollTextView {
    private List<TextNoticeImpl> items;
    /**
     * Index in items of the notice being shown; both the click handler and the next-item step read
     * it.
     */
    private int position;
    private OnDataClickListener<TextNoticeImpl> onDataClickListener;

    public NoticeTextView(Context context) {
        super(context);
        items = new ArrayList<>();
    }

    public NoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
    }

    public void bindDatas(List<? extends TextNoticeImpl> items) {
        // Set again on each bind, replacing any earlier listener; a tap does nothing when no
        // notice is at position or no listener is set.
        setOnClickListener(v -> {
            TextNoticeImpl data = getCurrentScrollData();
            if (data != null && onDataClickListener != null) {
                onDataClickListener.onDataClick(data);
            }
        });
        this.items.clear();
        if (CommonUtil.isNotEmpty(items)) {
            // Only notices with text are kept, so startScrollItem always finds one to show.
            for (TextNoticeImpl item : items) {
                if (item != null && !TextUtils.isEmpty(item.getNoticeText())) {
                    this.items.add(item);
                }
            }
        }
        position = 0;
        // With no notices to show, scrolling stops instead of cycling through an empty list.
        if (CommonUtil.isEmpty(this.items)) {
            setStopScroll(true);
        } else {
            startScrollItem(position);
        }
    }

    /**
     * Records the index before showing it, so a click reports this item; an item without text is
     * skipped by moving on to the next index.
     */
    private void startScrollItem(int position) {
        this.position = position;
        TextNoticeImpl data = CommonUtil.getSafeListItem(items, position);
        if (data == null || TextUtils.isEmpty(data.getNoticeText())) {
            startScrollItem(getNextPosition(position));
        } else {
            this.setText(data.getNoticeText(), 1);
        }
    }

    @Override
    protected void measureVarious() {
        this.textWidth = this.paint.measureText(this.text);
        this.viewWidth_plus_textLength = this.viewWidth + this.textWidth;
        this.textX = 0;
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // Baseline that centres the text vertically: height 100 with font top -40 and bottom 10
        // gives 50 + 25 - 10 = 65.
        float baseline = this.viewHeight / 2.0F + (fontMetrics.bottom - fontMetrics.top) / 2.0F - fontMetrics.bottom;
        this.textY = baseline;
    }

    private TextNoticeImpl getCurrentScrollData() {
        return CommonUtil.getSafeListItem(items, position);
    }

    @Override
    protected void onTimeScrollOver() {
        startScrollItem(getNextPosition(position));
    }

    /**
     * Wraps past the end to 0: with three items, 2 is followed by 0.
     */
    private int getNextPosition(int position) {
        int next = position + 1;
        if (next >= items.size()) {
            next = 0;
        }
        return next;
    }

    public void setOnDataClickListener(OnDataClickListener<TextNoticeImpl> onDataClickListener) {
        this.onDataClickListener = onDataClickListener;
    }

    public interface OnDataClickListener<T> {
        void onDataClick(T data);
    }
}
