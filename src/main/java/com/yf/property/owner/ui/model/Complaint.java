/*
 * Plain data holder for a complaint and its handling, with plain getters and setters and no
 * checks. Kind name, content, creation and handling times, result, status, evaluation content and
 * level, and complaint id are all Strings.
 */
package com.yf.property.owner.ui.model;

/**
 * 投诉.
 */
public class Complaint {

    /**
     * Name of the complaint kind as display text; no kind id is kept.
     */
    private String complaintKindName;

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
     * 处理结果
     */
    private String result;
    private String complaintId;
    /**
     * Status is kept as text; this class gives its values no meaning, so callers compare them.
     */
    private String handleStatus;

    public String getComplaintKindName() {
        return complaintKindName;
    }

    public void setComplaintKindName(String complaintKindName) {
        this.complaintKindName = complaintKindName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The millisecond value comes back as a String, so it must be parsed to a long before a date
     * is built from it.
     */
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

    /**
     * The level is text too; any numeric rating needs parsing by the caller.
     */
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }
}
