/*
 * Pairs a contact name with a mobile number, both plain Strings stored without format checks;
 * Serializable so it can go through Java serialization.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 紧急联系人.
 */
public class LinkMan implements Serializable {

    private String contactsMobile;

    private String contactsName;

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }
}
