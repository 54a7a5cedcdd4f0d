/*
 * Each constructor sets one field only, so a pos event always has exit false and an exit event
 * always has pos 0.
 */
package com.dorrerio.very.pet.entities;

/**
 * EventBus event asking the main screen to show tab pos, or to exit.
 */
public class TabEntity {
    private int pos;
    private boolean exit;

    public int getPos() {
        return pos;
    }

    public boolean isExit() {
        return exit;
    }

    public TabEntity(int pos) {
        this.pos = pos;
    }

    public TabEntity(boolean exit) {
        this.exit = exit;
    }
}
