/*
 * Holds one house owned by a proprietor: its id, the address id, the community it belongs to, and
 * the building, unit and room that locate it. The class is Serializable and all its fields are
 * Strings, so an instance can be written whole with standard Java serialization; each accessor
 * simply reads or replaces one field.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 房屋.
 */
public class House implements Serializable {

    /**
     * 房屋地址编号
     */
    private String addressId;

    /**
     * 楼号
     */
    private String building;

    /**
     * 社区编号
     */
    private String communityId;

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
     * Display name that goes with proprietorId; the two are set independently, so nothing keeps
     * them consistent.
     */
    private String proprietorName;

    /**
     * 房间号
     */
    private String room;

    /**
     * 单元
     */
    private String unit;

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

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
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

    public String getProprietorName() {
        return proprietorName;
    }

    public void setProprietorName(String proprietorName) {
        this.proprietorName = proprietorName;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * Building, unit and room are three separate Strings with no combined form here; a caller
     * wanting a full address line must join them itself.
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
