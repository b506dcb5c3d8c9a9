/*
 * Holds one delivery address: province, city, area and street names, a free-form customize part,
 * postal code, receiver name and mobile, an id and a default flag. All fields are Strings with
 * plain accessors, so the address is stored in parts and a caller builds the display line itself.
 */
package com.yf.property.owner.ui.model;
public class ReceiveAddress {
    private String id;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String streetName;
    private String customize;
    /**
     * Postal code as a String, so leading zeros are kept.
     */
    private String zip;
    private String mobile;
    private String receiveName;
    /**
     * The default flag is text, not boolean; this class does not coordinate it across addresses,
     * so two instances can carry the same flag value.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getCustomize() {
        return customize;
    }

    public void setCustomize(String customize) {
        this.customize = customize;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
