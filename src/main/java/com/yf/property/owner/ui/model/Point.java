/*
 * Holds one points record: the amount, its type and its creation time, all as Strings.
 */
package com.yf.property.owner.ui.model;

/**
 * 积分记录.
 */
public class Point {

    /**
     * 创建时间（毫秒）
     */
    private String createTime;

    /**
     * 积分
     */
    private String point;

    /**
     * Point type as raw text; the set of possible values is not defined in this class.
     */
    private String pointType;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }
}
