/*
 * Fits one layout to every row by registering, under view type 0, a delegate that accepts any item
 * and forwards binding to the abstract convert.
 */
package com.leo.afbaselibrary.uis.adapters;

import android.content.Context;

import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.List;

/** Single row type adapter: every item uses layoutId and is bound by convert. */
public abstract class BaseAdapter<T> extends MultiItemTypeAdapter<T> {
    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(0, new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Always true, so a delegate added later under another view type is never chosen,
                // because the first accepting delegate in insertion order wins.
                return true;
            }

            @Override
            public void convert(CommonHolder holder, T t, int position) {
                BaseAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(CommonHolder holder, T item, int position);
}
