/*
 * Holds one product evaluation as plain mutable fields: text, a creation time, a rating level, the
 * user name and a list of attached pictures, each read or replaced through its own getter and
 * setter with no checks.
 */
package com.yf.property.owner.ui.model;

import java.util.List;

/**
 * 商品评价.
 */
public class Evaluation {

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间（毫秒）
     */
    private String createTime;

    /**
     * Attached pictures; the getter and setter pass the same List reference, so a change made
     * through either side is seen by the other.
     */
    private List<PicImg> evaluationPicSubList;

    /**
     * 评价等级
     */
    private String level;

    /**
     * 用户名
     */
    private String userName;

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

    public List<PicImg> getEvaluationPicSubList() {
        return evaluationPicSubList;
    }

    public void setEvaluationPicSubList(List<PicImg> evaluationPicSubList) {
        this.evaluationPicSubList = evaluationPicSubList;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
