/*
 * Holds a generic category as an id and a display name; it is Serializable, and Repair keeps a
 * list of it for its categories.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 类别（报修类别、商家类别等）.
 */
public class Kind implements Serializable {

    /**
     * 编号
     */
    private String id;

    /**
     * 类别名称
     */
    private String kindName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }
}
