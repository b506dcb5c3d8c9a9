package com.yf.property.owner.ui.model;

/**
 * 养老文章.
 */
public class Article {

    /**
     * 内容
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
