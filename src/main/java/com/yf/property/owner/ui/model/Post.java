/*
 * Holds one forum post for display: author id, name and image, a name, the text, an image URL and
 * compressed image, a colour value, praise and reply counts and a praise flag. Fields are plain
 * Strings with matching getters and setters, and no accessor updates one field from another.
 */
package com.yf.property.owner.ui.model;

/**
 * 论坛帖子.
 */
public class Post {

    private String colorValue;

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间（毫秒）
     */
    private String createTime;

    /**
     * 编号
     */
    private String id;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * isPraise and praiseNum are independent, so a praise action must update both, for instance
     * setting the flag and turning praiseNum "4" into "5" by parsing and reformatting.
     */
    private String isPraise;

    /**
     * 会员编号
     */
    private String memberId;

    /**
     * Display name that goes with memberId, set separately from it.
     */
    private String memberName;

    /**
     * 名称
     */
    private String name;

    /**
     * Counts are Strings; Integer.parseInt(getReplyNum()) throws NumberFormatException on a null
     * or empty value, so a caller should check before parsing.
     */
    private String praiseNum;

    private String replyNum;

    /**
     * 压缩图地址
     */
    private String zipImg;

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public String getZipImg() {
        return zipImg;
    }

    public void setZipImg(String zipImg) {
        this.zipImg = zipImg;
    }
}
