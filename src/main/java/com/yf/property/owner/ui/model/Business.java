package com.yf.property.owner.ui.model;

/**
 * 商家.
 */
public class Business {

    /**
     * 编号
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
