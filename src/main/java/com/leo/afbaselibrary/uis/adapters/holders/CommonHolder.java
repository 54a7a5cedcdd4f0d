/*
 * Wraps a row view so adapters can address its children by id. getView looks each id up once and
 * caches it in mViews, and every setter goes through getView. The image setters pass the row's
 * context and the found view to GlideUtils.
 */
package com.leo.afbaselibrary.uis.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.afbaselibrary.utils.GlideUtils;

/** Row holder of the base adapters: finds (and caches) views by id and sets them. */
public class CommonHolder extends RecyclerView.ViewHolder {
    /**
     * The cache keyed by view id stays valid across rebinds, because the holder always wraps the
     * same inflated view.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // This is an unchecked cast, so a wrong V shows up as a ClassCastException where the
        // result is assigned, for example setText called with an ImageView id.
        return (V) view;
    }

    public View getConvertView() {
        return itemView;
    }

    /** Sets the text and hides the view when the text is empty. */
    public void setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
        // Empty means null or length 0 by TextUtils.isEmpty. A later non-empty text makes the view
        // visible again, which matters for recycled rows.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves visibility alone, so a view that setText hid earlier stays hidden.
     */
    public void setTextNotHide(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
    }

    /**
     * The zeros for top, right and bottom clear those drawables, and passing 0 as drawableRes
     * clears the left one as well.
     */
    public void setTextDrawableLeft(int id, int drawableRes) {
        ((TextView) getView(id)).setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Like setVisible, but keeps the space (INVISIBLE). */
    public void setVisibleFake(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
    }

    public void setImageResource(int id, int res) {
        ((ImageView) getView(id)).setImageResource(res);
    }

    public void setImage(int id, String url, boolean centerCrop) {
        GlideUtils.loadImage(itemView.getContext(), url, centerCrop, getView(id));
    }

    public void setRoundImage(int id, String url, int radiusDp, boolean centerCrop) {
        GlideUtils.loadRoundImage(itemView.getContext(), url, centerCrop, getView(id), radiusDp);
    }

    public void setAvatarImage(int id, String url) {
        GlideUtils.loadAvatarImage(itemView.getContext(), url, getView(id));
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
