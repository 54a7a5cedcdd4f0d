/*
 * Filled by Gson from decrypted content; a missing field leaves content null and totalPages 0, so
 * content can be null.
 */
package com.leo.afbaselibrary.nets.entities;

import java.util.List;

/**
 * One page of a paged list as the server sends it: the items and the number of pages.
 */
public class PageListEntity<T> {
    private List<T> content;
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
