/*
 * Plain holder of a single richText string, null until set.
 */
package com.dorrerio.very.pet.entities;

public class RichTextEntity {
    private String richText;

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
