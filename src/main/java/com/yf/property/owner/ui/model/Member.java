/*
 * Holds a member profile: identity (member id, user name, nickname, image URL), points,
 * owner-binding state and the community, building, unit and room of the bound home. Every field is
 * a String with a plain getter and setter, and the class is Serializable so a whole profile can be
 * written out with Java serialization.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 会员.
 */
public class Member implements Serializable {

    /**
     * 业主认证状态（1已认证）
     */
    private String bindState;

    /**
     * 楼号
     */
    private String building;

    /**
     * 社区名称
     */
    private String communityName;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 会员编号
     */
    private String memberId;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 积分
     */
    private String point;

    /**
     * 房间号
     */
    private String room;

    /**
     * 单元
     */
    private String unit;

    /**
     * 用户名
     */
    private String userName;

    /**
     * bindState is compared as text; per its field comment "1" marks a verified owner, so a check
     * written as "1".equals(getBindState()) also handles a null state without throwing.
     */
    public String getBindState() {
        return bindState;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Points are held as a String such as "120"; callers must parse it, and Integer.parseInt
     * throws on a null or empty value.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
