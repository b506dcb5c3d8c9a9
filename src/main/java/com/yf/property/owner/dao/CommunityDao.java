/*
 * Searches communities, lists the member's bound communities, and reads the building, unit and
 * room options for an address. getCommunityList and queryBindCommunityList both post with request
 * code 2, so their results land in the same communities list, and each success replaces it.
 * communityAddress posts with code 1, and its result is appended to buildList, unitList and
 * roomList. Location fields come from AppHolder's location model and the member id from
 * AppHolder's member, so each must be set before the call that reads it.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Community;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取小区列表
 */
public class CommunityDao extends IDao {

	/**
	 * Holds only the latest code-2 result, from either the search or the bound list, because it is
	 * cleared before each fill.
	 */
	private List<Community> communities;
	/**
	 * Building options, appended on each code-1 response and never cleared here. The unit and room
	 * lists behave the same way.
	 */
	private List<String > buildList;
	private List<String > unitList;
	private List<String > roomList;

	public CommunityDao(INetResult result) {
		super(result);
		communities=new ArrayList<>();
		buildList=new ArrayList<>();
		unitList=new ArrayList<>();
		roomList=new ArrayList<>();
	}

	public List<Community> getCommunities() {
		return communities;
	}

	public List<String> getBuildList() {
		return buildList;
	}

	public List<String> getUnitList() {
		return unitList;
	}

	public List<String> getRoomList() {
		return roomList;
	}

	/**
	 * 获取全部小区列表
	 * @param keyword
	 */
	public void getCommunityList(String keyword){
		Map<String,String> map = new HashMap<>();
		map.put("appKey","YOUR_APP_KEY");
		map.put("secret","YOUR_APP_SECRET");
		map.put("method","pm.ppt.community.list");
		map.put("v","1.0");
		map.put("format","JSON");
		map.put("type","1");
		map.put("provinceName", AppHolder.getInstance().getLocationModel().getProvinceName());
		map.put("cityName",AppHolder.getInstance().getLocationModel().getCityName());
		map.put("areaName",AppHolder.getInstance().getLocationModel().getAreaName());
		map.put("longitude", AppHolder.getInstance().getLocationModel().getLongitude());
		map.put("latitude",AppHolder.getInstance().getLocationModel().getLatitude());
		map.put("keyword",keyword);
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign",sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(map),2);
	}

	/**
	 * 获取绑定小区列表
	 * @param currentPage
	 */
	public void queryBindCommunityList(int currentPage){
		Map<String,String> map = new HashMap<>();
		map.put("appKey","YOUR_APP_KEY");
		map.put("secret","YOUR_APP_SECRET");
		map.put("method","pm.ppt.community.queryBindCommunityList");
		map.put("v","1.0");
		map.put("format","JSON");
		map.put("type","1");
		map.put("memberId", AppHolder.getInstance().getMember().getMemberId());
		map.put("currentPage", currentPage+"");
		map.put("rowCountPerPage", "1000");
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign",sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(map),2);
	}

	/**
	 * All three filters are sent as given. The same response fills three separate lists.
	 */
	public void communityAddress(String communityId,String building,String unit,String room){
		Map<String,String> map = new HashMap<>();
		map.put("appKey","YOUR_APP_KEY");
		map.put("secret","YOUR_APP_SECRET");
		map.put("method","pm.ppt.communityAddress.list");
		map.put("v","1.0");
		map.put("format","JSON");
		map.put("type","1");
		map.put("communityId",communityId);
		map.put("building",building);
		map.put("unit",unit);
		map.put("room",room);
		String sign = AopUtils.sign(map, Constant.SECRET);
		map.put("sign",sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(map),1);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		switch (requestCode){
			case 2:
				List<Community> communityList = JsonUtil.node2pojoList(result.findValue("communityList"), Community.class);
				// Clearing before adding makes code 2 replace the list rather than append to it.
				// If the parsed list is null, communities ends up empty.
				communities.clear();
				if (communityList != null){
					communities.addAll(communityList);
				}
				break;
			case 1:
				// Each list is read on its own, so a missing node skips only that list. Values
				// found are appended to whatever earlier calls left.
				List<String> buildings = JsonUtil.node2pojoList(result.findValue("buildList"), String.class);
				if (buildings !=null){
					buildList.addAll(buildings);
				}
				List<String> units = JsonUtil.node2pojoList(result.findValue("unitList"), String.class);
				if (units != null){
					unitList.addAll(units);
				}
				List<String> rooms = JsonUtil.node2pojoList(result.findValue("roomList"), String.class);
				if (rooms != null){
					roomList.addAll(rooms);
				}
				break;
		}
	}
}
