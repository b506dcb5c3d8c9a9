/*
 * Holds one project as an id, a name and an image URL; it mirrors ProjectCategory field for field
 * while staying a distinct type.
 */
package com.yf.property.owner.ui.model;
public class Project {
    private String id;
    private String name;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
