/*
 * Holds the values given to its constructor: an int coverRes, a name, a subName, and the ints
 * subSize and subStyle. Each is stored as passed, with no checks, and the setters can replace any
 * of them later.
 */
package com.dorrerio.very.pet.entities;

public class TransitionEntity {
    private int coverRes;
    private String name;
    private String subName;
    private int subSize;
    private int subStyle;

    /**
     * Argument order matters here. name comes before subName, and subSize before subStyle; these
     * are plain ints that the compiler cannot tell apart if swapped.
     */
    public TransitionEntity(int coverRes, String name, String subName, int subSize, int subStyle) {
        this.coverRes = coverRes;
        this.name = name;
        this.subName = subName;
        this.subSize = subSize;
        this.subStyle = subStyle;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public void setCoverRes(int coverRes) {
        this.coverRes = coverRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSubSize() {
        return subSize;
    }

    public void setSubSize(int subSize) {
        this.subSize = subSize;
    }

    public int getSubStyle() {
        return subStyle;
    }

    public void setSubStyle(int subStyle) {
        this.subStyle = subStyle;
    }
}
