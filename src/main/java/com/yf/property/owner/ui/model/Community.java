/*
 * Plain data holder for a community together with the owner's place in it, with plain getters and
 * setters. It holds the access-system flag, address id, building, unit, room, community name, id,
 * owner id, owner name and a binding id, all as Strings. It implements Serializable, so an
 * instance can be put into an Intent or Bundle as a whole. Every field must then stay
 * serializable, which Strings are.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 社区（含业主在该社区的认证信息）.
 */
public class Community implements Serializable {

    /**
     * 门禁系统是否启用（1启用）
     */
    private String accessSystemUsed;

    /**
     * 房屋地址编号
     */
    private String addressId;

    /**
     * 楼号
     */
    private String building;

    /**
     * 社区名称
     */
    private String communityName;

    /**
     * 编号
     */
    private String id;

    /**
     * 业主编号
     */
    private String proprietorId;

    /**
     * 房间号
     */
    private String room;

    /**
     * 单元
     */
    private String unit;
    /**
     * Id of the house binding; this class sets no relation between it and id or addressId.
     */
    private String housesBindId;
    /**
     * Owner's name as text, beside proprietorId, which holds the owner's number.
     */
    private String proprietorName;

    /**
     * Returns the flag text as stored; the check against 1 is left to callers.
     */
    public String getAccessSystemUsed() {
        return accessSystemUsed;
    }

    public void setAccessSystemUsed(String accessSystemUsed) {
        this.accessSystemUsed = accessSystemUsed;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProprietorId() {
        return proprietorId;
    }

    public void setProprietorId(String proprietorId) {
        this.proprietorId = proprietorId;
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

    public String getHousesBindId() {
        return housesBindId;
    }

    public void setHousesBindId(String housesBindId) {
        this.housesBindId = housesBindId;
    }

    public String getProprietorName() {
        return proprietorName;
    }

    public void setProprietorName(String proprietorName) {
        this.proprietorName = proprietorName;
    }
}
