/*
 * Read-only holder of one name; LifeShopItemEntity keeps a list of these.
 */
package com.dorrerio.very.pet.entities;

/**
 * A classify label of a shop in the shop list.
 */
public class ClassifyItemEntity {
    private String classifyName;

    public String getClassifyName() {
        return classifyName;
    }
}
