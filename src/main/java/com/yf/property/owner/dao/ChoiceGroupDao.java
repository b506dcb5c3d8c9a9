/*
 * Fetches group-buy products: a paged product list, one product's details with its pictures, and a
 * paged list of evaluations. Each request signs its parameter map and posts it with code 0, 1 or
 * 3. onRequestSuccess switches on that code to fill choiceGroupList, choiceGroup with
 * companyPicList, or evaluationList. The three lists are appended to and never cleared, so paging
 * works by calling again with the next page number. Only requestChoiceCompany reads the member id
 * from AppHolder.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.ChoiceGroup;
import com.yf.property.owner.ui.model.CompanyPic;
import com.yf.property.owner.ui.model.Evaluation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选物团购
 */
public class ChoiceGroupDao extends IDao {

    /**
     * One product list across all pages loaded so far.
     */
    List<ChoiceGroup> choiceGroupList;
    /**
     * Null until a code-1 response arrives. Each detail response replaces it.
     */
    ChoiceGroup choiceGroup;
    /**
     * Product pictures, stored with the CompanyPic model and appended on each detail response.
     */
    List<CompanyPic> companyPicList;
    /**
     * Evaluations across all loaded pages, appended on each code-3 response.
     */
    List<Evaluation> evaluationList;

    public ChoiceGroupDao(INetResult activity) {
        super(activity);
        choiceGroupList = new ArrayList<>();
        companyPicList = new ArrayList<>();
        evaluationList = new ArrayList<>();
    }

    public List<ChoiceGroup> getChoiceGroupList() {
        return choiceGroupList;
    }

    public ChoiceGroup getChoiceGroup() {
        return choiceGroup;
    }

    public List<CompanyPic> getCompanyPicList() {
        return companyPicList;
    }

    public List<Evaluation> getEvaluationList() {
        return evaluationList;
    }

    /**
     * The page size is 10. For example, currentPage 2 is sent as "2".
     */
    public void choiceCompanyList(int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("secret", "YOUR_APP_SECRET");
        map.put("method", "pm.ppt.product.list");
        map.put("v", "1.0");
        map.put("format", "JSON");
        map.put("type", "1");
        map.put("currentPage", currentPage + "");
        map.put("rowCountPerPage", "10");
        String sign = AopUtils.sign(map, Constant.SECRET);
        map.put("sign", sign);
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map), 0);

    }

    /**
     * Sends memberId, so AppHolder must hold a member before this call.
     */
    public void requestChoiceCompany(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("secret", "YOUR_APP_SECRET");
        map.put("method", "pm.ppt.product.get");
        map.put("v", "1.0");
        map.put("format", "JSON");
        map.put("type", "1");
        map.put("id", id);
        map.put("memberId",AppHolder.getInstance().getMember().getMemberId());
        String sign = AopUtils.sign(map, Constant.SECRET);
        map.put("sign", sign);
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map), 1);

    }

    /**
     * Uses code 3. This class sends no request with code 2.
     */
    public void requestEvaluation(String productId,int currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("appKey", "YOUR_APP_KEY");
        map.put("secret", "YOUR_APP_SECRET");
        map.put("method", "pm.ppt.evaluation.list");
        map.put("v", "1.0");
        map.put("format", "JSON");
        map.put("type", "1");
        map.put("productId", productId);
        map.put("currentPage", currentPage+"");
        map.put("rowCountPerPage", "10");
        String sign = AopUtils.sign(map, Constant.SECRET);
        map.put("sign", sign);
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map), 3);

    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode)
            throws IOException {
        switch (requestCode) {
            case 0:
                // Reads the first "productsList" field found anywhere in the response tree.
                List<ChoiceGroup> choiceGroups = JsonUtil.node2pojoList(result.findValue("productsList"), ChoiceGroup.class);
                if (choiceGroups != null) {
                    choiceGroupList.addAll(choiceGroups);
                }
                break;
            case 1:
                choiceGroup = JsonUtil.node2pojo(result.findValue("productInfo"), ChoiceGroup.class);
                // Pictures come from "productPicList" and are parsed with the same class as
                // merchant pictures.
                List<CompanyPic> companyPics = JsonUtil.node2pojoList(result.findValue("productPicList"), CompanyPic.class);
                if (companyPics != null) {
                    companyPicList.addAll(companyPics);
                }
                break;
            case 3:
                List<Evaluation> evaluations = JsonUtil.node2pojoList(result.findValue("evaluationList"), Evaluation.class);
                if (evaluations != null) {
                    evaluationList.addAll(evaluations);
                }
                break;
        }
    }
}
