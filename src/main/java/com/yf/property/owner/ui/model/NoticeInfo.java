/*
 * Holds the full text of one notice: title, content, status and creation time, with no id field,
 * so a caller that needs the id must keep it separately, for instance from the matching Notice.
 */
package com.yf.property.owner.ui.model;

/**
 * 公告详情.
 */
public class NoticeInfo {

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间（毫秒）
     */
    private String createTime;

    private String noticeTitle;

    /**
     * 状态
     */
    private String status;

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

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
