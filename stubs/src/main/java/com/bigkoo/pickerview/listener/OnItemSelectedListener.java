// Small working replacement of Android-PickerView's OnItemSelectedListener for this project.
package com.bigkoo.pickerview.listener;

/** Told the new centre index when the user moves a WheelView. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
