/*
 * Read-only task row as parsed from the task list; the class only exposes name, intro, type and
 * the two int counters completed and total, and computes nothing from them.
 */
package com.dorrerio.very.pet.entities;

/**
 * A task of the task page: type is "INVITE", "BROWSER" or "ADVERTISING".
 */
public class TaskItemEntity {
    private String type;
    private String name;
    private String intro;
    private int completed;
    private int total;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public int getCompleted() {
        return completed;
    }

    public int getTotal() {
        return total;
    }
}
