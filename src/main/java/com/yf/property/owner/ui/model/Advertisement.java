/*
 * Holds the image URL of one advertisement behind a plain getter and setter.
 */
package com.yf.property.owner.ui.model;

/**
 * 广告.
 */
public class Advertisement {

    /**
     * 图片地址
     */
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
