/*
 * Holds one reply under a post: the replying member's id, name and image, the name of the person
 * answered, the reply text and the creation time, all as Strings with plain accessors.
 */
package com.yf.property.owner.ui.model;

/**
 * 帖子回复.
 */
public class PostReply {

    /**
     * 创建时间（毫秒）
     */
    private String createTime;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 会员编号
     */
    private String memberId;

    private String memberName;

    /**
     * Only a name, with no member id beside it, so the person answered cannot be identified by id
     * from this object alone.
     */
    private String receiverName;

    private String replyContent;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
