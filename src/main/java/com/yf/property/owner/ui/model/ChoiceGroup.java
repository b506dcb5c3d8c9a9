/*
 * Plain data holder for a featured product, with plain getters and setters. It holds identity,
 * list picture, prices, points, sales volume, sell state and type, end time, collect flag and
 * introduction, each as a String. Prices, points and sales volume are kept as text, so any
 * arithmetic or comparison needs parsing by the caller. An absent value stays null.
 */
package com.yf.property.owner.ui.model;

/**
 * 精选商品.
 */
public class ChoiceGroup {

    /**
     * 编号
     */
    private String id;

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
     * 商品名称
     */
    private String productName;

    /**
     * 所需积分
     */
    private String requiredPoint;

    /**
     * Sales volume stays as text like the other counts; it is not summed or checked here.
     */
    private String salesVolume;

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
    /**
     * The flag is text, not a boolean; its values carry meaning only where callers compare them.
     */
    private String isCollect;
    /**
     * Free text with no length or format rule in this class.
     */
    private String introduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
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

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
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
     * Returned exactly as stored, so a price such as 12.50 keeps its text with no rounding.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
