// Small working replacement of Android-PickerView's NumericWheelAdapter for this project.
package com.bigkoo.pickerview.adapter;

/** Wheel items min..max (both included); item i is the Integer min + i. */
public class NumericWheelAdapter implements WheelAdapter {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    @Override
    public Object getItem(int index) {
        // Unchecked; Android-PickerView returns 0 for out-of-range indexes.
        return min + index;
    }
}
