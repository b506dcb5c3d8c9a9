/*
 * Plain data holder for one top-level forum category: an id, a display name and a posting-check
 * state, each stored as a string and read or replaced through its getter and setter.
 */
package com.yf.property.owner.ui.model;

/**
 * 社区论坛的大类别.
 */
public class ForumCategory {

    /**
     * 论坛类别ID
     */
    private String id;
    /**
     * 论坛类别名称
     */
    private String name;

    /**
     * 论坛分类	是否可发帖
     */
    private String postCheckState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostCheckState() {
        return postCheckState;
    }

    public void setPostCheckState(String postCheckState) {
        this.postCheckState = postCheckState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
