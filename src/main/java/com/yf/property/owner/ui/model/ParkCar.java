/*
 * Holds one parking space listing: the community, space number, a contact name and mobile, the
 * rental period and the hire state. All fields are Strings and the class is Serializable, so a
 * record can be written out whole with Java serialization.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 车位.
 */
public class ParkCar implements Serializable {

    /**
     * 社区名称
     */
    private String communityName;

    /**
     * 结束时间（毫秒）
     */
    private String endTime;

    /**
     * 出租状态（0未出租，1出租中，2已出租）
     */
    private String hireState;

    /**
     * 编号
     */
    private String id;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 名称
     */
    private String name;

    /**
     * Space number as text, so leading zeros or letters survive unchanged.
     */
    private String spacesNum;

    /**
     * 开始时间（毫秒）
     */
    private String startTime;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * hireState is text, so a caller tests, for example, "1".equals(getHireState()) for the state
     * its field comment lists under 1, and a null state then simply matches none.
     */
    public String getHireState() {
        return hireState;
    }

    public void setHireState(String hireState) {
        this.hireState = hireState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpacesNum() {
        return spacesNum;
    }

    public void setSpacesNum(String spacesNum) {
        this.spacesNum = spacesNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
