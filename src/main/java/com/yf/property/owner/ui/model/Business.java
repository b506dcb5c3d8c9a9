/*
 * Plain data holder for a merchant. Id, company name, list picture URL, address, mobile number,
 * content and collect flag are kept as Strings behind plain getters and setters, and nothing is
 * validated or converted.
 */
package com.yf.property.owner.ui.model;

/**
 * 商家.
 */
public class Business {

    /**
     * 编号
     */
    private String id;
    private String companyName;
    private String listPicUrl;
    private String address;
    /**
     * Kept as text, so leading zeros and symbols in the number survive.
     */
    private String mobile;
    private String content;
    /**
     * The collect flag is a String rather than a boolean, so callers compare its text. This class
     * gives it no meaning.
     */
    private String isCollect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getListPicUrl() {
        return listPicUrl;
    }

    public void setListPicUrl(String listPicUrl) {
        this.listPicUrl = listPicUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
