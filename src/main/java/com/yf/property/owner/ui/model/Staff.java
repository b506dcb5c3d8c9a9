/*
 * Holds one repair worker's data as a mutable bean with one getter and one setter per field.
 * Nothing is checked or derived. The strings stay null and the count stays 0 until a setter is
 * called.
 */
package com.yf.property.owner.ui.model;

/**
 * 维修人员.
 */
public class Staff {

    /**
     * An int, so it reads 0 rather than null until set.
     */
    private int countOnRepairing;

    /**
     * 图片地址
     */
    private String imgUrl;

    /**
     * 名称
     */
    private String name;

    private String specialty;
    private String staffId;

    public int getCountOnRepairing() {
        return countOnRepairing;
    }

    public void setCountOnRepairing(int countOnRepairing) {
        this.countOnRepairing = countOnRepairing;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
