/*
 * Holds one repair request: the community, building, unit and room, the problem text and
 * categories, creation and handling times, a staff name and mobile, the result, costs and an
 * evaluation. Fields are plain Strings except the category list, each with a getter and setter,
 * and nothing here requires that handleTime or result be set only after others.
 */
package com.yf.property.owner.ui.model;

import java.util.List;

/**
 * 报修.
 */
public class Repair {

    /**
     * 楼号
     */
    private String building;

    /**
     * 社区名称
     */
    private String communityName;

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间（毫秒）
     */
    private String createTime;

    /**
     * 评价内容
     */
    private String evaluateContent;

    /**
     * 评价等级
     */
    private String evaluateLevel;

    /**
     * 处理时间（毫秒）
     */
    private String handleTime;

    /**
     * Feedback flag as raw text; allowed values are not defined in this class.
     */
    private String isFeedback;

    /**
     * Costs kept as a String, so a value like "80.00" must be parsed, for instance with new
     * BigDecimal, before it is added to anything.
     */
    private String maintenanceCosts;

    /**
     * repairDemandId is the only id this class holds; unlike most models here there is no field
     * named id.
     */
    private String repairDemandId;

    /**
     * Categories as Kind items; the getter returns the stored list itself, so edits through it
     * change this object.
     */
    private List<Kind> repairKindList;

    /**
     * Request state as raw text, separate from result and handleTime; this class derives none of
     * them from the others.
     */
    private String requestState;

    /**
     * 处理结果
     */
    private String result;

    /**
     * 房间号
     */
    private String room;

    /**
     * Staff name and mobile are independent Strings, so either can be present without the other.
     */
    private String staffMobile;

    private String staffName;

    /**
     * 单元
     */
    private String unit;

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

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public String getEvaluateLevel() {
        return evaluateLevel;
    }

    public void setEvaluateLevel(String evaluateLevel) {
        this.evaluateLevel = evaluateLevel;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getIsFeedback() {
        return isFeedback;
    }

    public void setIsFeedback(String isFeedback) {
        this.isFeedback = isFeedback;
    }

    public String getMaintenanceCosts() {
        return maintenanceCosts;
    }

    public void setMaintenanceCosts(String maintenanceCosts) {
        this.maintenanceCosts = maintenanceCosts;
    }

    public String getRepairDemandId() {
        return repairDemandId;
    }

    public void setRepairDemandId(String repairDemandId) {
        this.repairDemandId = repairDemandId;
    }

    public List<Kind> getRepairKindList() {
        return repairKindList;
    }

    public void setRepairKindList(List<Kind> repairKindList) {
        this.repairKindList = repairKindList;
    }

    public String getRequestState() {
        return requestState;
    }

    public void setRequestState(String requestState) {
        this.requestState = requestState;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getStaffMobile() {
        return staffMobile;
    }

    public void setStaffMobile(String staffMobile) {
        this.staffMobile = staffMobile;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
