/*
 * Wraps a single image URL string with a getter and setter.
 */
package com.yf.property.owner.ui.model;
public class QrImg {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
