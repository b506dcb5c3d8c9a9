/*
 * Loads the current member's favourites of one type, page by page. requestCollectList signs the
 * type, member id and paging parameters and posts them with code 0. onRequestSuccess parses the
 * "collectList" node and appends it to collectList, so successive pages build up in one list.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Collect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  收藏
 */
public class CollectDao extends IDao {

	List<Collect> collectList;

	public CollectDao(INetResult activity) {
		super(activity);
		collectList = new ArrayList<Collect>();
	}
	public List<Collect> getCollectList() {
		return collectList;
	}

	/**
	 * typeStatus is passed through unchanged, with 20 rows per page. A member must be set in
	 * AppHolder, because memberId is read from it.
	 */
	public void requestCollectList(String typeStatus,int currentPage) {
		Map<String,String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.collect.queryCollectList");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("typeStatus", typeStatus);
		map.put("memberId", AppHolder.getInstance().getMember().getMemberId());
		map.put("currentPage", currentPage+"");
		map.put("rowCountPerPage", "20");
		// Signing happens after every parameter is in the map. The sign entry is added afterwards
		// and is not part of its own input.
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),0);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException {
		switch (requestCode){
			case 0:
				// The null check keeps a response without this list from reaching addAll.
				List<Collect> collects = JsonUtil.node2pojoList(result.findValue("collectList"), Collect.class);
				if (collects != null) {
					collectList.addAll(collects);
				}
				break;
		}

	}
}
