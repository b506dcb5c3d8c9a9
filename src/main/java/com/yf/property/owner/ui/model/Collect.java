/*
 * Plain data holder for a collected product, with plain getters and setters. Picture URL, original
 * and selling price, end time, product id, name, required points, sell state and sell type are all
 * Strings. The product is referred to by productId rather than an id field of its own. Prices and
 * points stay as text that callers must parse before any arithmetic.
 */
package com.yf.property.owner.ui.model;

/**
 * 收藏的商品.
 */
public class Collect {

    /**
     * 列表图片地址
     */
    private String listPicUrl;

    /**
     * 原价
     */
    private String originalPrice;

    /**
     * 结束时间
     */
    private String overTime;

    /**
     * Id of the collected product; this holder has no id field of its own.
     */
    private String productId;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 所需积分
     */
    private String requiredPoint;

    /**
     * 销售状态
     */
    private String sellState;

    /**
     * 销售方式
     */
    private String sellType;

    /**
     * 售价
     */
    private String sellingPrice;

    public String getListPicUrl() {
        return listPicUrl;
    }

    public void setListPicUrl(String listPicUrl) {
        this.listPicUrl = listPicUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * End time is kept as text; parsing it and comparing it with the clock is left to callers.
     */
    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRequiredPoint() {
        return requiredPoint;
    }

    public void setRequiredPoint(String requiredPoint) {
        this.requiredPoint = requiredPoint;
    }

    public String getSellState() {
        return sellState;
    }

    public void setSellState(String sellState) {
        this.sellState = sellState;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    /**
     * Text as received; no currency or decimal handling happens here.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
}
