// Small working replacement of Android-PickerView's WheelAdapter for this project.
package com.bigkoo.pickerview.adapter;

/** The items a WheelView shows; each is drawn as its String.valueOf text. */
public interface WheelAdapter {
    int getItemsCount();

    Object getItem(int index);
}
