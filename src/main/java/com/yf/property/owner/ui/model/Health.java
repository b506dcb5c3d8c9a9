/*
 * Holds one health record as five String fields for blood sugar, heart rate, the two pressure
 * readings and a creation time; values are stored exactly as given, so a caller must parse them
 * before computing with them.
 */
package com.yf.property.owner.ui.model;

/**
 * 健康档案记录.
 */
public class Health {

    private String bloodSugar;

    private String heartRate;

    /**
     * Paired with lowPressure below; the two are separate Strings and nothing here checks how one
     * relates to the other.
     */
    private String heightPressure;

    private String lowPressure;
    private String createTime;

    public String getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(String bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHeightPressure() {
        return heightPressure;
    }

    public void setHeightPressure(String heightPressure) {
        this.heightPressure = heightPressure;
    }

    public String getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(String lowPressure) {
        this.lowPressure = lowPressure;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
