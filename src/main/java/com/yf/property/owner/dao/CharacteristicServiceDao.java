/*
 * Lists a community's featured group services, places a service order, and fetches one service's
 * content text. Each method signs its parameter map and posts it with request code 0, 1 or 2.
 * onRequestSuccess parses code 0 into groupServiceList and code 2 into content. The order response
 * (code 1) updates nothing here. The ordering call reads memberId from AppHolder, so a current
 * member must be set first.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.GroupService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特色服务
 */
public class CharacteristicServiceDao extends IDao {

	/**
	 * Appended to for each page loaded with code 0 and not cleared here, so loading the same page
	 * twice leaves its entries in the list twice.
	 */
	List<GroupService> groupServiceList;
	/**
	 * Null until a code-2 response arrives. Each later response replaces it.
	 */
	String content;

	public CharacteristicServiceDao(INetResult activity) {
		super(activity);
		groupServiceList = new ArrayList<GroupService>();
	}

	public List<GroupService> getGroupServiceList() {
		return groupServiceList;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The page size is 20, and currentPage is sent as its decimal string.
	 */
	public void groupServiceList(String communityId, int currentPage) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.groupService.list");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("communityId", communityId);
		map.put("currentPage", currentPage + "");
		map.put("rowCountPerPage", "20");
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),0);

	}

	/**
	 * The order fields are passed through as given. The reply is not parsed because code 1 has no
	 * case in onRequestSuccess.
	 */
	public void requestService(String id,String content,String remark,String createTime,String serviceName) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.serviceOrder.order");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("id", id);
		map.put("memberId", AppHolder.getInstance().getMember().getMemberId());
		map.put("content", content);
		map.put("remark", remark);
		map.put("createTime", createTime);
		map.put("serviceName",serviceName);
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),1);

	}

	public void queryGroupServiceInfo(String id) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.groupService.queryGroupServiceInfo");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("id", id);
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),2);

	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException {
		switch (requestCode) {
			case 0:
				List<GroupService> groupServices = JsonUtil.node2pojoList(result.findValue("groupServiceList"), GroupService.class);
				if (groupServices != null) {
					groupServiceList.addAll(groupServices);
				}
				break;
			case 2:
				// Takes the first "content" field anywhere in the response as text, replacing any
				// earlier value.
				content = result.findValue("content").asText();
				break;
		}

	}
}
