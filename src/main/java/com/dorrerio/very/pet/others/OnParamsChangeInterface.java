/*
 * Declares a callback that receives any number of changed values.
 */
package com.dorrerio.very.pet.others;

public interface OnParamsChangeInterface {
    void onParamsChange(Object... object);
}
