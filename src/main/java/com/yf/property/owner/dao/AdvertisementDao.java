/*
 * Fetches the home-page advertisements for a location and collects the parsed entries in
 * advertisementList. requestAdvertisement signs its parameter map and posts it with request code
 * 5. onRequestSuccess receives that code back from the IDao base, turns the "advertisementList"
 * node into Advertisement objects and appends them. Nothing clears the list, so each successful
 * request adds to the entries from earlier ones.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Advertisement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页广告
 */
public class AdvertisementDao extends IDao {

	/**
	 * Filled only by onRequestSuccess. getAdvertisementList returns this same instance, so callers
	 * see entries appended later.
	 */
	List<Advertisement> advertisementList;

	public AdvertisementDao(INetResult activity) {
		super(activity);
		advertisementList = new ArrayList<Advertisement>();
	}

	public List<Advertisement> getAdvertisementList() {
		return advertisementList;
	}

	public void requestAdvertisement(String location) {
		Map<String, String> map = new HashMap<>();
		map.put("appKey", "YOUR_APP_KEY");
		map.put("secret", "YOUR_APP_SECRET");
		map.put("method", "pm.ppt.advertisement.list");
		map.put("v", "1.0");
		map.put("format", "JSON");
		map.put("type", "1");
		map.put("location",location);
		// The signature is computed after every other parameter is in the map, so it covers all of
		// them. The sign entry is put afterwards and is not part of its own input.
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(map),5);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode)
			throws IOException {
		switch (requestCode){
			case 5:
				List<Advertisement> advertisements = JsonUtil.node2pojoList(result.findValue("advertisementList"), Advertisement.class);
				if (advertisements!=null){
					advertisementList.addAll(advertisements);
				}

				break;
		}
	}
}
