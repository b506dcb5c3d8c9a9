/*
 * Session holder shared across the whole process through one eagerly built instance. Screens read
 * the member, community, house and location from it and replace them through the setters. Member
 * and community start as empty objects, so the screens detect a guest by testing id fields for
 * emptiness rather than for null.
 */
package com.yf.property.owner.base;

import com.baidu.location.BDLocation;
import com.yf.property.owner.ui.model.Community;
import com.yf.property.owner.ui.model.House;
import com.yf.property.owner.ui.model.LocationModel;
import com.yf.property.owner.ui.model.Member;

/**
 * 当前会话：会员、社区、房屋、定位。游客的会员为空会员
 */
public class AppHolder {

    private static final AppHolder INSTANCE = new AppHolder();

    /**
     * Starts as an empty Member, so getMember() stays non-null unless null is set; an empty
     * memberId marks a guest.
     */
    private Member member = new Member();
    private Community community = new Community();
    /**
     * House and location stay null until they are set.
     */
    private House house;
    private BDLocation bdLocation;
    private LocationModel locationModel = new LocationModel();

    public static AppHolder getInstance() {
        return INSTANCE;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Community getCommunity() {
        return community;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public House getHouse() {
        return house;
    }

    public void setHouse(House house) {
        this.house = house;
    }

    public BDLocation getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public LocationModel getLocationModel() {
        return locationModel;
    }

    public void setLocationModel(LocationModel locationModel) {
        this.locationModel = locationModel;
    }
}
