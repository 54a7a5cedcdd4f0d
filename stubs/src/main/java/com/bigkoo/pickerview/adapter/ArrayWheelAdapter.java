// Small working replacement of Android-PickerView's ArrayWheelAdapter for this project.
package com.bigkoo.pickerview.adapter;

import java.util.List;

/** Wheel items taken from a list. */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final List<T> items;

    /** The length argument (0 at every caller) is not needed here. */
    public ArrayWheelAdapter(List<T> items, int length) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // Out of range throws; Android-PickerView returns empty text.
        return items.get(index);
    }
}
