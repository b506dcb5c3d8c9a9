/*
 * Holds the detail texts of one project: introduction, advantage, service content and a contact
 * mobile. It carries no id or name, so it cannot be matched to a Project or ProjectCategory by
 * itself.
 */
package com.yf.property.owner.ui.model;

/**
 * 品鉴项目详情.
 */
public class ProjectInfo {

    private String advantage;

    private String introduction;

    /**
     * 手机号
     */
    private String mobile;

    private String serviceContent;

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }
}
