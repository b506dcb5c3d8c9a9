/*
 * Holds one product order with its evaluation: what was bought, quantity, pricing and points
 * deduction, payment and sale type, the receiver's name, mobile and address, plus the rating text,
 * level and pictures. Every amount and count is a String, so totals are neither computed nor
 * checked here; a caller comparing totalCost with other amounts must parse each first. The class
 * is Serializable and its picture items are Serializable PicImg objects.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单.
 */
public class Order implements Serializable {

    private String address;

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间（毫秒）
     */
    private String createTime;

    /**
     * The getter returns the stored list itself, so adding to it changes this order; whether the
     * whole Order serializes also depends on the List passed to the setter being Serializable.
     */
    private List<PicImg> evaluationPicList;

    /**
     * 编号
     */
    private String id;

    /**
     * 评价等级
     */
    private String level;

    /**
     * 列表图片地址
     */
    private String listPicUrl;

    /**
     * 数量
     */
    private String nums;

    /**
     * orderNum is separate from id; both are kept as given and nothing here ties one to the other.
     */
    private String orderNum;

    /**
     * 原价
     */
    private String originalPrice;

    /**
     * Payment type as raw text; this class defines no set of allowed values.
     */
    private String payType;

    private String pointsDeductions;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * Receiver name, mobile and address are three independent Strings, so an order can hold a name
     * without a number.
     */
    private String receiverMobile;

    private String receiverName;

    /**
     * 销售方式
     */
    private String sellType;

    /**
     * 售价
     */
    private String sellingPrice;

    /**
     * 总价
     */
    private String totalCost;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<PicImg> getEvaluationPicList() {
        return evaluationPicList;
    }

    public void setEvaluationPicList(List<PicImg> evaluationPicList) {
        this.evaluationPicList = evaluationPicList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getListPicUrl() {
        return listPicUrl;
    }

    public void setListPicUrl(String listPicUrl) {
        this.listPicUrl = listPicUrl;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPointsDeductions() {
        return pointsDeductions;
    }

    public void setPointsDeductions(String pointsDeductions) {
        this.pointsDeductions = pointsDeductions;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    /**
     * Prices are text; parsing with new BigDecimal("12.50") keeps both decimal places exactly,
     * which parsing to double does not guarantee.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }
}
