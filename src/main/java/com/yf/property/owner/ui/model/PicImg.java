/*
 * Holds one picture as an id and two image addresses, original and compressed; it is Serializable
 * and is the element type of the picture lists in Order and Evaluation.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 图片（原图与压缩图）.
 */
public class PicImg implements Serializable {

    /**
     * 原图地址
     */
    private String originalImg;

    /**
     * 压缩图地址
     */
    private String zipImg;

    /**
     * 编号
     */
    private String id;

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getZipImg() {
        return zipImg;
    }

    public void setZipImg(String zipImg) {
        this.zipImg = zipImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
