/*
 * Holds a located position as province, city and area names plus latitude and longitude.
 * Coordinates are kept as Strings, so a caller must parse them, for example with
 * Double.parseDouble, before computing with them, and the place names are not checked against the
 * coordinates.
 */
package com.yf.property.owner.ui.model;

/**
 * 定位信息.
 */
public class LocationModel {

    private String areaName;

    private String cityName;

    private String latitude;

    private String longitude;

    private String provinceName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
