/*
 * Holds one property notice as an id, title, content, status and creation time, all Strings; it
 * differs from NoticeInfo by also carrying noticeId.
 */
package com.yf.property.owner.ui.model;

/**
 * 物业公告.
 */
public class Notice {

    private String noticeId;

    /**
     * 状态
     */
    private String status;
    private String noticeTitle;
    private String content;
    /**
     * Creation time stays a String; turning it into a readable date is up to the caller.
     */
    private String createTime;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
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
}
