/*
 * Holds one group-buying service entry as three plain String fields, an icon URL, an id and a
 * service name, set and read without validation.
 */
package com.yf.property.owner.ui.model;

/**
 * 团购服务.
 */
public class GroupService {

    private String iconUrl;

    /**
     * 编号
     */
    private String id;

    private String serviceName;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
