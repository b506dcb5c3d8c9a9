/*
 * Builds signed requests to the property-management API for a resident's parking spaces and
 * parking hire records, and keeps the returned lists for the screen behind the callback. Each
 * request method fills a map with the common parameters plus its own fields, signs the map, then
 * posts it with a request code. onRequestSuccess reads that code back to decide which list to
 * fill: 0 replaces the space list and 1 appends to the hire history. Creating a hire and changing
 * its state both use code 2, which stores nothing here.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.ParkCar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车
 */
public class ParkCarDao extends IDao {

    /**
     * Holds the latest spaces response and is replaced wholesale, so the getter may return a
     * different instance after each code 0 success.
     */
    List<ParkCar> parkingSpacesList = new ArrayList<>();
    /**
     * Accumulates hire records across pages and is never cleared in this class, so a caller
     * reloading from the first page keeps what is already held.
     */
    List<ParkCar> parkingHireHistoryList = new ArrayList<>();

    public ParkCarDao(INetResult callback) {
        super(callback);
    }

    public List<ParkCar> getParkingSpacesList() {
        return parkingSpacesList;
    }

    public List<ParkCar> getParkingHireHistoryList() {
        return parkingHireHistoryList;
    }

    //我的停车位列表
    public void myParkList(String proprietorId) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.parkingSpaces.list");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("proprietorId", proprietorId);

        // The signature covers every parameter put so far, which is why it is computed last and
        // added afterwards; a field put after this line would be sent unsigned.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        // The final argument is the request code that onRequestSuccess branches on; 0 routes the
        // response into parkingSpacesList.
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    //停车记录表
    public void parkCarList(String communityId,int currentPage) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.parkingHireHistory.list");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("communityId", communityId);
        // The page number travels as text, e.g. 3 becomes "3", with a fixed page size of 20 rows.
        params.put("currentPage", currentPage+"");
        params.put("rowCountPerPage", "20");

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    //添加停车
    public void parkCarAdd(String proprietorId,
                           String id,
                           String startTime,
                           String endTime,
                           String name,
                           String mobile) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.parkingHireHistory.create");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("proprietorId", proprietorId);
        params.put("id", id);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("name", name);
        params.put("mobile", mobile);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    //修改停车状态
    public void parkCarModify(String id, String hireState, String choice) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.parkingHireHistory.updateState");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("id", id);
        params.put("hireState", hireState);
        params.put("choice", choice);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        // Shares code 2 with parkCarAdd, so onRequestSuccess cannot tell the two apart and stores
        // nothing for either.
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    @Override
    public void onRequestSuccess(JsonNode result,int requestCode) throws IOException {
        // findValue searches the whole response tree for the first field with this name; when
        // node2pojoList returns null, the previous list stays in place.
        if(requestCode == 0) {
            List<ParkCar> tempList = JsonUtil.node2pojoList(
                    result.findValue("parkingSpacesList"), ParkCar.class);
            if (tempList != null) {
                parkingSpacesList = tempList;
            }
        }

        if(requestCode == 1) {
            List<ParkCar> tempList = JsonUtil.node2pojoList(
                    result.findValue("parkingHireHistoryList"), ParkCar.class);
            if (tempList != null) {
                // Appends rather than replaces, so after two full pages of 20 rows the list holds
                // 40 records.
                parkingHireHistoryList.addAll(tempList);
            }
        }
    }
}
