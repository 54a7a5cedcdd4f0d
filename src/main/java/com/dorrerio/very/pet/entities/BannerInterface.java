/*
 * Common contract for models that supply a cover string, so code can read the cover without
 * knowing the concrete type.
 */
package com.dorrerio.very.pet.entities;

public interface BannerInterface {
    String getCover();
}
