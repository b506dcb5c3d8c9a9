/*
 * Loads the company categories near a community. aroundCompanyList signs its parameters and posts
 * them with request code 0. onRequestSuccess maps the "aroundCompanyCategoryList" node into
 * CompanyCategory objects and appends them to companyCategoryList. Nothing clears that list, so
 * repeated successful requests keep adding to it.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.CompanyCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近公司
 */
public class AroundCompanyDao extends IDao {

	List<CompanyCategory> companyCategoryList;

	public AroundCompanyDao(INetResult activity) {
		super(activity);
		companyCategoryList = new ArrayList<CompanyCategory>();
	}

	public List<CompanyCategory> getCompanyCategoryList() {
		return companyCategoryList;
	}

	public void aroundCompanyList(String communityId) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.aroundCompany.list");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("communityId", communityId);
		// The signature covers only the parameters put so far, so a parameter added after this
		// line would not be signed.
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),0);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException {
		switch (requestCode){
			case 0:
				// Jackson's findValue searches the whole response tree and returns the first field
				// with this name.
				List<CompanyCategory> companyCategories = JsonUtil.node2pojoList(result.findValue("aroundCompanyCategoryList"), CompanyCategory.class);
				if (companyCategories!=null){
					companyCategoryList.addAll(companyCategories);
				}

				break;
		}
	}
}
