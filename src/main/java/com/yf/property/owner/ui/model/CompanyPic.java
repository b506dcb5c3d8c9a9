/*
 * Holds one merchant picture URL behind a plain getter and setter.
 */
package com.yf.property.owner.ui.model;

/**
 * 商家图片.
 */
public class CompanyPic {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
