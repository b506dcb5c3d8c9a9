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
}
