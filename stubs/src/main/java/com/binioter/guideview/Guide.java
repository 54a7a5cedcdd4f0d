// Small working replacement of guideview's Guide for this project.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A mask over the activity's decor view, darkened everywhere except a hole around the target view, with
 * each component's view placed at its anchor beside the target.
 */
public class Guide {
    private final GuideBuilder b;
    private boolean checkLocInWindow = true;
    private Mask mask;

    Guide(GuideBuilder builder) {
        b = builder;
    }

    /** When true, show does nothing while the target is not laid out within the window. */
    public void setShouldCheckLocInWindow(boolean check) {
        checkLocInWindow = check;
    }

    public void show(Activity activity) {
        if (checkLocInWindow && !b.target.getGlobalVisibleRect(new Rect())) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new Mask(activity);
        int[] loc = new int[2];
        b.target.getLocationInWindow(loc);
        mask.hole.set(loc[0] - b.padding, loc[1] - b.padding,
                loc[0] + b.target.getWidth() + b.padding, loc[1] + b.target.getHeight() + b.padding);
        for (Component c : b.components) mask.addView(c.getView(activity.getLayoutInflater()));
        decor.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void dismiss() {
        if (mask != null && mask.getParent() != null) ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
    }

    private class Mask extends ViewGroup {
        final Rect hole = new Rect();

        Mask(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                Component c = b.components.get(i);
                int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
                int anchor = c.getAnchor(), fit = c.getFitPosition();
                boolean side = anchor == 1 || anchor == 3;
                int x, y;
                if (side) {
                    x = anchor == 1 ? hole.left - w : hole.right;
                    y = fit == 16 ? hole.top : fit == 32 ? hole.bottom - h : hole.centerY() - h / 2;
                } else {
                    x = fit == 16 ? hole.left : fit == 32 ? hole.right - w : hole.centerX() - w / 2;
                    y = anchor == 2 ? hole.top - h : anchor == 4 ? hole.bottom : hole.centerY() - h / 2;
                }
                x = Math.max(0, Math.min(x + c.getXOffset(), getWidth() - w));
                y += c.getYOffset();
                v.layout(x, y, x + w, y + h);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRoundRect(new RectF(hole), b.corner, b.corner, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(path);
            canvas.drawColor(b.alpha << 24);
            canvas.restore();
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean onTarget = hole.contains((int) event.getX(), (int) event.getY());
            if (onTarget ? !b.overlayTarget : b.outsideTouchable) return false;
            if (event.getActionMasked() == MotionEvent.ACTION_UP && b.autoDismiss) dismiss();
            return true;
        }
    }
}
