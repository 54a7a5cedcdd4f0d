/*
 * Immutable tab description; getTitle fulfils BaseTabActivity.TabTitle so the base tab screen can
 * label the tab, while type is kept for the page itself to read.
 */
package com.dorrerio.very.pet.entities;

import com.leo.afbaselibrary.uis.activities.BaseTabActivity;

/**
 * A tab of a tab screen: its title and the type its page shows.
 */
public class TabPagerEntity implements BaseTabActivity.TabTitle {
    private String title;
    private String type;

    @Override
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public TabPagerEntity(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
