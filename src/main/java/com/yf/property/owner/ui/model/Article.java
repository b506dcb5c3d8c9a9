/*
 * Plain data holder for an article. Content, id, title, image URL and creation time are each kept
 * as a String with a matching getter and setter, and nothing is checked or converted.
 */
package com.yf.property.owner.ui.model;

/**
 * 养老文章.
 */
public class Article {

    /**
     * 内容
     */
    private String content;
    private String id;
    private String title;
    private String imgUrl;
    /**
     * Stored as text; nothing here parses or formats it.
     */
    private String createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
