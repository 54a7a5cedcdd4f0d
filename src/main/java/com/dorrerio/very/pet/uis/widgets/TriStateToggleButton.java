/*
 * Keeps one ToggleStatus, draws a track coloured by it and a knob placed by the status ordinal,
 * and reacts to clicks through performClick. Clicks only move between off or mid and on, so mid is
 * reachable only through setToggleStatus.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.leo.afbaselibrary.utils.ScreenUtil;

/**
 * Switch with three knob positions (off, mid, on). A click turns it on, or off when it is on, and
 * reports (status, status == on, knob index 0..2); setToggleStatus changes it without a report.
 */
public class TriStateToggleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ToggleStatus toggleStatus = ToggleStatus.off;
    private OnToggleChanged onToggleChanged;

    public enum ToggleStatus {
        off, mid, on
    }

    public TriStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, touches would not lead to performClick.
        setClickable(true);
    }

    public void setToggleStatus(ToggleStatus toggleStatus) {
        this.toggleStatus = toggleStatus;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        this.onToggleChanged = onToggleChanged;
    }

    @Override
    public boolean performClick() {
        setToggleStatus(toggleStatus == ToggleStatus.on ? ToggleStatus.off : ToggleStatus.on);
        if (onToggleChanged != null) {
            // The listener runs before super.performClick, so it sees the new status before any
            // OnClickListener does.
            onToggleChanged.onToggle(toggleStatus, toggleStatus == ToggleStatus.on, toggleStatus.ordinal());
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 44x24 dp, which the parent's spec may override.
        setMeasuredDimension(resolveSize(ScreenUtil.dp2px(44), widthMeasureSpec), resolveSize(ScreenUtil.dp2px(24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(toggleStatus == ToggleStatus.on ? 0xff30c27c : toggleStatus == ToggleStatus.mid ? 0xffffb02e : 0xffcccccc);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(0xffffffff);
        // Example: an 88x48 px view gives radius 24 and a 40 px run, so the knob centre is at x 24
        // (off), 44 (mid) or 64 (on). Reordering the enum moves the knob and changes the int
        // reported.
        float x = radius + (getWidth() - 2 * radius) * toggleStatus.ordinal() / 2f;
        canvas.drawCircle(x, radius, radius - ScreenUtil.dp2px(2), paint);
    }

    public interface OnToggleChanged {
        void onToggle(ToggleStatus toggleStatus, boolean booleanToggleStatus, int toggleIntValue);
    }
}
