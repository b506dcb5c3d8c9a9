/*
 * Requests the current member's point detail records page by page from the signed API and appends
 * each page to pointList. queryPointDetailList posts with request code 0, the only code
 * onRequestSuccess handles.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Point;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分
 */
public class PointDao extends IDao {

    /**
     * Grows with every successful page and is not cleared in this class.
     */
    List<Point> pointList = new ArrayList<>();

    public PointDao(INetResult callback) {
        super(callback);
    }

    public List<Point> getPointList() {
        return pointList;
    }

    //积分明细列表
    public void queryPointDetailList(int currentPage){

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.pointDetail.queryPointDetailList");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        // Reads the member from the AppHolder singleton, so a member must be set there before
        // calling or getMemberId is invoked on null.
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("currentPage", currentPage+"");
        params.put("rowCountPerPage", "20");

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    @Override
    public void onRequestSuccess(JsonNode result,int requestCode) throws IOException {
       if(requestCode == 0){
           // When node2pojoList returns null, pointList is left unchanged; otherwise the page is
           // appended, so two pages of 20 give 40 entries.
           List<Point> tempList = JsonUtil.node2pojoList(result.findValue("pointDetailList"), Point.class);
           if(tempList != null){
               pointList.addAll(tempList);
           }
       }
    }
}
