/*
 * Lets a list of uploaded URLs be sorted back into the order their keys were given.
 */
package com.dorrerio.very.pet.nets;

import java.util.Comparator;
import java.util.List;

/**
 * Orders uploaded URLs by the submission position of the object key each URL ends with; URLs
 * without a known key go last.
 */
public class UploadResultSortComparator implements Comparator<String> {
    private final List<String> keys;

    public UploadResultSortComparator(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public int compare(String o1, String o2) {
        return Integer.compare(indexOf(o1), indexOf(o2));
    }

    /**
     * The first key in list order that the URL ends with wins; with keys [a.jpg, b.jpg], .../b.jpg
     * gives 1, while null or .../c.png gives 2.
     */
    private int indexOf(String url) {
        for (int i = 0; i < keys.size(); i++) {
            if (url != null && url.endsWith(keys.get(i))) {
                return i;
            }
        }
        return keys.size();
    }
}
