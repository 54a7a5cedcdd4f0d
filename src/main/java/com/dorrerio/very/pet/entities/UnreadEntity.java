/*
 * Plain holder of one unread count as a long, 0 until set.
 */
package com.dorrerio.very.pet.entities;

public class UnreadEntity {
    private long unread;

    public long getUnread() {
        return unread;
    }

    public void setUnread(long unread) {
        this.unread = unread;
    }
}
