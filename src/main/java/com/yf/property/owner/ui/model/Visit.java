/*
 * Holds one visitor record as a Serializable bean with one getter and one setter per field.
 * Because it is Serializable, a whole Visit can be put into a Bundle or an Intent extra. Every
 * field, including counts and times, is kept as the text it was set with. Nothing is parsed,
 * checked or defaulted, so unset fields read as null.
 */
package com.yf.property.owner.ui.model;

import java.io.Serializable;

/**
 * 访客.
 */
public class Visit implements Serializable {

    private String arriveTime;

    /**
     * 社区名称
     */
    private String communityName;

    /**
     * Stored as text rather than a boolean, so callers compare against whatever string the data
     * uses.
     */
    private String droveVisit;

    private String gender;

    private String numberPlates;

    /**
     * A String rather than an int, so anyone who needs a number must parse it and handle null or
     * non-numeric text.
     */
    private String peopleNum;

    private String qrImgUrl;

    /**
     * Kept unparsed, like arriveTime; no time format is enforced here.
     */
    private String residenceTime;

    private String visitNum;

    private String visitorName;

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getDroveVisit() {
        return droveVisit;
    }

    public void setDroveVisit(String droveVisit) {
        this.droveVisit = droveVisit;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNumberPlates() {
        return numberPlates;
    }

    public void setNumberPlates(String numberPlates) {
        this.numberPlates = numberPlates;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getQrImgUrl() {
        return qrImgUrl;
    }

    public void setQrImgUrl(String qrImgUrl) {
        this.qrImgUrl = qrImgUrl;
    }

    public String getResidenceTime() {
        return residenceTime;
    }

    public void setResidenceTime(String residenceTime) {
        this.residenceTime = residenceTime;
    }

    public String getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }
}
