/*
 * Sends health-management requests for an elderly person's account: login, querying and adding
 * health archive records, editing personal health details and changing the password. Each request
 * method builds the same fixed header parameters, adds its own fields, signs the map and posts it
 * with a request code. onRequestSuccess branches on that code. Only codes 3 (login) and 1 (archive
 * query) change state here: they fill oldPeople and healthList, which the getters expose. A caller
 * must read those fields only after the matching reply has arrived.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Health;
import com.yf.property.owner.ui.model.OldPeople;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 健康管理
 */

public class HealthyDao extends IDao {

    /**
     * Stays null until a login reply with code 3 arrives, and each later login reply replaces it.
     */
    OldPeople oldPeople;
    /**
     * The getter returns this live list. Successive query replies append to it and nothing here
     * clears it, so a caller repeating a query must clear the list first to avoid duplicate
     * records.
     */
    List<Health> healthList = new ArrayList<>();



    public HealthyDao(INetResult activity) {
        super(activity);
    }

    public OldPeople getOldPeople() {
        return oldPeople;
    }

    public List<Health> getHealthList() {
        return healthList;
    }

    /**
     * Posted with code 3, so the reply fills oldPeople from its oldPeopleInfo node.
     */
    public void healthyLogin(String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.oldPeople.registe");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("name", name);
        params.put("password", password);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 3 selects the branch in onRequestSuccess that converts the reply's oldPeopleInfo
        // into oldPeople.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    public void queryHealthArchives(String oldPeopleId, String time, String startTime, String
            endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.healthArchives.queryHealthArchives");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        // The key here is oldPeopleId with a capital P, while modifyHealthInfor and
        // oldModifyPassword send oldpeopleId. Keys go into the signature exactly as spelled, so
        // each spelling must stay as written.
        params.put("oldPeopleId", oldPeopleId);
        params.put("time", time);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 1 routes the reply's healthArchives array into healthList.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    /**
     * @param hasAllergies   过敏史
     * @param isSelfcare     是否能自理
     */
    public void modifyHealthInfor(String oldpeopleId, String address, String mobile, String age,
                                  String bodyWeight, String height, String hasAllergies,
                                  String medicalHistory, String surgicalHistory, String isSelfcare,
                                  String taboos) {
        // Every argument is sent as text exactly as given, including numeric ones such as age,
        // bodyWeight and height. No value is checked or converted here.
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.oldPeople.modifyInfor");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("oldpeopleId", oldpeopleId);
        params.put("address", address);
        params.put("mobile", mobile);
        params.put("age", age);
        params.put("bodyWeight", bodyWeight);
        params.put("height", height);
        params.put("hasAllergies", hasAllergies);
        params.put("medicalHistory", medicalHistory);
        params.put("surgicalHistory", surgicalHistory);
        params.put("isSelfcare", isSelfcare);
        params.put("taboos", taboos);


        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // There is no branch for code 2 in onRequestSuccess, so this reply changes no field.
        // addHealthArchives uses the same code, so a code-keyed callback cannot tell these two
        // requests apart.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    /**
     * 健康档案 体征信息填写
     */

    public void addHealthArchives(String oldPeopleId, String heartRate, String heightPressure,
                                  String lowPressure, String bloodSugar) {
        // The vital signs (heart rate, the two blood pressure readings and blood sugar) are passed
        // through as strings without range checks.
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.healthArchives.addHealthArchives");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("oldPeopleId", oldPeopleId);
        params.put("heartRate", heartRate);
        params.put("heightPressure", heightPressure);
        params.put("lowPressure", lowPressure);
        params.put("bloodSugar", bloodSugar);


        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // This shares code 2 with modifyHealthInfor, so its success stores nothing here.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    /**
     * 修改密码
     */
    public void oldModifyPassword(String oldPeopleId, String oldPassword, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.oldPeople.modifyPassword");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        // The key is sent as oldpeopleId with a lowercase p, unlike queryHealthArchives.
        params.put("oldpeopleId", oldPeopleId);
        params.put("oldPassword", oldPassword);
        params.put("password", password);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 0 has no branch in onRequestSuccess, so a successful password change leaves
        // oldPeople untouched.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {

        if (requestCode == 3) {
            oldPeople = JsonUtil.node2pojo(result.findValue("oldPeopleInfo"), OldPeople.class);
        }
        if (requestCode == 1) {
            // node2pojoList may yield null, for example when the reply has no healthArchives node;
            // the null check keeps addAll from being called on it.
            List<Health> healths = JsonUtil.node2pojoList(result.findValue("healthArchives"), Health.class);
            if (healths != null) {
                healthList.addAll(healths);
            }
        }

    }

}
