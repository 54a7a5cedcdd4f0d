/*
 * Shop classify record that also serves as a named item through NameImplementation, whose getName
 * returns the classify name. Only choose can change after construction, to mark a row in a picker.
 */
package com.dorrerio.very.pet.entities;

import com.dorrerio.very.pet.others.NameImplementation;

/**
 * A shop classify; parentClassifyCode is a Constants.ShopClassify name. choose marks it picked in
 * a list.
 */
public class ShopClassifyEntity implements NameImplementation {
    /**
     * A boxed Long, so it can be null, while the primitive ids of the other classify records
     * default to 0.
     */
    private Long classifyId;
    private String classifyName;
    private String classifyCode;
    private String parentClassifyCode;
    private boolean choose;

    public Long getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getParentClassifyCode() {
        return parentClassifyCode;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public ShopClassifyEntity(String classifyName, String parentClassifyCode, long classifyId, String classifyCode) {
        this.classifyName = classifyName;
        this.parentClassifyCode = parentClassifyCode;
        // The primitive argument is boxed here, so objects built in code never hold a null id.
        this.classifyId = classifyId;
        this.classifyCode = classifyCode;
    }

    @Override
    public String getName() {
        return classifyName;
    }
}
