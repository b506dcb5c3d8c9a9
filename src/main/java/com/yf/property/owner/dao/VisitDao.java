/*
 * Handles the community-visit calls of the property API: listing an owner's visitor records page
 * by page, adding a visitor record, and looking up the data behind a visit QR image URL. Each
 * request method puts the same fixed protocol fields plus its arguments into a map, signs the map
 * with AopUtils.sign and Constant.SECRET, and posts it with a request code. onRequestSuccess
 * stores page results in visitList for code 0 and the QR data in qrImg for code 2. Replies to
 * addVisit, which uses code 1, are not stored.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.QrImg;
import com.yf.property.owner.ui.model.Visit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitDao extends IDao {
	
	/**
	 * Grows by one page per successful code 0 reply and is never cleared here. A reload from the
	 * first page therefore appends to what is already there, unless the caller clears the list
	 * that getVisitList returns.
	 */
	List<Visit> visitList = new ArrayList<>();
	/**
	 * Null until a code 2 reply arrives; each later code 2 reply replaces it.
	 */
	QrImg qrImg;

	public VisitDao(INetResult activity) {
		super(activity);
	}
	
	public List<Visit> getVisitList(){
		return visitList;
	}
	
	public QrImg getQrImg(){
		return qrImg;
	}

	/**
	 * 请求来访列表
	 * @param proprietorId 业主id
	 * @param currentPage 当前页码
	 */
	public void requestVisitList(String proprietorId, int currentPage){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.communityVisit.queryCommunityVisitList");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("proprietorId", proprietorId);
		// The page number becomes decimal text, so 3 is sent as "3". Each page holds at most 20
		// rows, as set on the next line.
		params.put("currentPage", ""+currentPage);
		params.put("rowCountPerPage", "20");
		// Signing happens after all request fields are in the map and before sign is added, so the
		// signature covers exactly those fields.
		String sign=AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 0);
	}

	/**
	 * 添加一条来访记录
	 * @param communityId 小区id
	 * @param proprietorId 业主id
	 * @param addressId 住址id
	 * @param visitorName 来访者的姓名
	 * @param arriveTime 来访时间
	 * @param peopleNum 来访人数
	 * @param numberPlates 车牌号
	 * @param residenceTime 住宿时间
	 * @param droveVisit 是否驾车
	 * @param gender 来访者的性别
	 * @param communityName 来访小区名
	 */
	public void addVisit(String communityId, String proprietorId, String addressId, String visitorName, String arriveTime, 
			String peopleNum, String numberPlates, String residenceTime, String droveVisit, String gender, String communityName){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.communityVisit.addCommunityVisit");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("communityId", communityId);
		params.put("proprietorId", proprietorId);
		params.put("addressId", addressId);
		params.put("visitorName", visitorName);//来访者的姓名
		params.put("arriveTime", arriveTime);
		params.put("peopleNum", peopleNum);
		params.put("numberPlates", numberPlates);
		params.put("residenceTime", residenceTime);
		params.put("droveVisit", droveVisit);//是否驾车
		params.put("gender", gender);
		params.put("communityName", communityName);
		String sign=AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		// Code 1 has no branch in onRequestSuccess, so adding a visit changes neither visitList
		// nor qrImg.
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 1);
	}
	
	/**
	 * 查询来访二维码
	 * @param qrImgUrl 二维码
	 * 
	 */
	
	public void queryQrImgInfo(String qrImgUrl){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.communityVisit.queryQrImgInfo");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("qrImgUrl", qrImgUrl);
		String sign=AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		// Code 2 sends the reply to the QR branch of onRequestSuccess.
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 2);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		// Visit records are read from the first field named communityVisitList anywhere in the
		// reply tree. A null conversion result leaves the list untouched.
		if (requestCode == 0) {
			List<Visit> visits = JsonUtil.node2pojoList(
					result.findValue("communityVisitList"), Visit.class);
			if (visits != null) {
				visitList.addAll(visits);
			}
		}
		if (requestCode == 2) {
			// This lookup key starts with a capital Q, unlike the lower-case list key above, and
			// findValue matches field names exactly.
			qrImg = JsonUtil.node2pojo(
				result.findValue("QrImgInfo"), QrImg.class);
		}
		
	}

}
