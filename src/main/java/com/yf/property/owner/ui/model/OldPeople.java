/*
 * Holds the profile of one elderly person: contact details, body measurements and several health
 * flags and histories. All values are Strings, including age, height and body weight, so
 * arithmetic needs parsing first, and the class is Serializable so a complete profile can be
 * written out with Java serialization. Each accessor reads or replaces one field.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 老人信息.
 */
public class OldPeople implements Serializable {

    private String address;

    private String age;

    private String bodyWeight;

    /**
     * Kept as a String rather than a boolean, so a caller compares text instead of testing true or
     * false.
     */
    private String hasAllergies;

    private String height;

    /**
     * 编号
     */
    private String id;

    /**
     * The getter is named getIsSelfcare, so tools that map bean properties by getter name see a
     * property called isSelfcare rather than selfcare.
     */
    private String isSelfcare;

    private String medicalHistory;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 名称
     */
    private String name;

    private String surgicalHistory;

    private String taboos;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBodyWeight() {
        return bodyWeight;
    }

    public void setBodyWeight(String bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public String getHasAllergies() {
        return hasAllergies;
    }

    public void setHasAllergies(String hasAllergies) {
        this.hasAllergies = hasAllergies;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSelfcare() {
        return isSelfcare;
    }

    public void setIsSelfcare(String isSelfcare) {
        this.isSelfcare = isSelfcare;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurgicalHistory() {
        return surgicalHistory;
    }

    public void setSurgicalHistory(String surgicalHistory) {
        this.surgicalHistory = surgicalHistory;
    }

    public String getTaboos() {
        return taboos;
    }

    public void setTaboos(String taboos) {
        this.taboos = taboos;
    }
}
