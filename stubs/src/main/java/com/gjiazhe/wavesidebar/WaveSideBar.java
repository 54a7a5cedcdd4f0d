// Small working replacement of WaveSideBar's WaveSideBar for this project.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters, centred vertically; touching or sliding over a letter highlights it and
 * reports it to the listener (once per letter change).
 */
public class WaveSideBar extends View {
    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] items = new String[0];
    private int selected = -1;
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size and colours are fixed and the styling attributes in attrs are ignored, and no
        // wave is drawn around the touched letter as WaveSideBar does.
        paint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String... items) {
        this.items = items;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    /** Row height: 1.5 x the text size, shrunk when the letters would not fit. */
    private float rowHeight() {
        return Math.min(paint.getTextSize() * 1.5f, (float) getHeight() / Math.max(1, items.length));
    }

    private float top() {
        return (getHeight() - rowHeight() * items.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = rowHeight();
        for (int i = 0; i < items.length; i++) {
            paint.setColor(i == selected ? 0xff5a9bff : 0xff969696);
            canvas.drawText(items[i], getWidth() / 2f, top() + h * i + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (items.length > 0) {
            int index = Math.max(0, Math.min(items.length - 1, (int) ((event.getY() - top()) / rowHeight())));
            if (index != selected) {
                selected = index;
                if (listener != null) listener.onSelectIndexItem(items[index]);
            }
        }
        invalidate();
        return true;
    }
}
