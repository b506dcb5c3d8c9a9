/*
 * Requests merchant data: paged lists by kind, a first list for a community, one merchant's
 * details, and adding or removing a favourite. Each request method builds a parameter map, signs
 * it with Constant.SECRET and posts it with its own request code (0, 6, 1 or 2). onRequestSuccess
 * uses that code to choose which response node to parse and which field to fill. Codes 0 and 6
 * both append to businessList, so the two list requests share one growing list. The detail and
 * favourite calls read the member id from AppHolder, so a member must be set before they run.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Business;
import com.yf.property.owner.ui.model.CompanyPic;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家
 */
public class BusinessDao extends IDao {

	/**
	 * Shared by the companyList (code 0) and firstCompanyList (code 6) results. It is appended to
	 * and never cleared here.
	 */
	List<Business> businessList;
	/**
	 * Null until a detail response (code 1) arrives. Each later detail response replaces it.
	 */
	Business business;
	/**
	 * Holds the pictures from detail responses. It is appended to, so two detail requests leave
	 * both merchants' pictures here.
	 */
	List<CompanyPic> companyPicList;

	public BusinessDao(INetResult activity) {
		super(activity);
		businessList = new ArrayList<Business>();
		companyPicList = new ArrayList<>();
	}

	public List<Business> getBusinessList() {
		return businessList;
	}

	public Business getBusiness() {
		return business;
	}

	public List<CompanyPic> getCompanyPicList() {
		return companyPicList;
	}

	/**
	 * currentPage is sent as its decimal string, so 3 becomes "3". The page size is fixed at 10
	 * rows.
	 */
	public void companyList(String companyKindId, String communityId, int currentPage) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.companys.list");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("companyKindId", companyKindId);
		map.put("communityId", communityId);
		map.put("currentPage", currentPage+"");
		map.put("rowCountPerPage", "10");
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),0);

	}

	/**
	 * Always asks for page 1 with 10 rows under a different method name. It tags the response with
	 * code 6, so the result is parsed from "cmptCompanyList" rather than "companysList".
	 */
	public void firstCompanyList(String communityId) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.companys.cmptlist");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("communityId", communityId);
		map.put("currentPage", "1");
		map.put("rowCountPerPage", "10");
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),6);

	}

	/**
	 * 商家详情
	 */
	public void companyDetail(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.companys.get");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("id", id);
		map.put("memberId", AppHolder.getInstance().getMember().getMemberId());
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),1);

	}

	/**
	 * Sent with code 2, which has no case in onRequestSuccess, so a successful response changes no
	 * field of this object.
	 */
	public void companyCollect(String companyId, String collectingType, String typeStatus, String productId) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.collect.addOrDelCollect");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("companyId", companyId);
		map.put("memberId", AppHolder.getInstance().getMember().getMemberId());
		map.put("collectingType", collectingType);
		map.put("typeStatus", typeStatus);
		map.put("productId", productId);
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),2);

	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException {
		switch (requestCode){
			case 0:
				List<Business> businesses = JsonUtil.node2pojoList(result.findValue("companysList"), Business.class);
				if (businesses != null) {
					businessList.addAll(businesses);
				}
				break;
			case 1:
				// Replaces the previous merchant, while the pictures below are appended.
				business = JsonUtil.node2pojo(result.findValue("companyInfo"), Business.class);
				List<CompanyPic> companyPics = JsonUtil.node2pojoList(result.findValue("companyPicList"), CompanyPic.class);
				if (companyPics != null) {
					companyPicList.addAll(companyPics);
				}
				break;
			case 6:
				// Reuses the businesses variable declared in case 0, because all cases of a switch
				// share one scope.
				businesses = JsonUtil.node2pojoList(result.findValue("cmptCompanyList"), Business.class);
				if (businesses != null) {
					businessList.addAll(businesses);
				}
				break;
		}
	}
}
