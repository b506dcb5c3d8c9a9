/*
 * Wraps the repair-demand calls of the property API for one screen. Each public request method
 * fills a string map with the same fixed protocol fields plus its own arguments, signs the map
 * with AopUtils.sign and Constant.SECRET, and posts it with a request code. When a reply arrives,
 * onRequestSuccess uses that code to decide what to decode: code 0 fills the repair list, code 1
 * fills the single repair and its two picture lists, and the other codes store nothing. Callers
 * read results through the getters only after the matching request has succeeded.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.PicImg;
import com.yf.property.owner.ui.model.Repair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairDao extends IDao {
	/**
	 * Holds the repair decoded from the most recent code 1 reply; it is null until one arrives and
	 * is replaced by each later one.
	 */
	Repair repair;
	
	/**
	 * Only ever appended to by code 0 replies and never cleared here, so pages fetched one after
	 * another pile up in arrival order. The getter returns this same list, not a copy, so a caller
	 * reloading from the first page can clear it through that reference.
	 */
	List<Repair> repairDemandList = new ArrayList<>();
	/**
	 * Both picture lists are filled by code 1 replies and are likewise only appended to, so two
	 * detail calls leave the pictures of both repairs in them.
	 */
	List<PicImg> repairDemandPicList = new ArrayList<PicImg>();
	List<PicImg> repairDemandResultPicList = new ArrayList<PicImg>();

	public RepairDao(INetResult activity) {
		super(activity);
	}	

	public List<Repair> getRepairDemandList(){
		return repairDemandList;
	}
	
	public Repair getRepair(){
		return repair;
	}
	
	public List<PicImg> getRepairDemandPicList(){
		return repairDemandPicList;
	}
	
	public List<PicImg> getRepairDemandResultPicList(){
		return repairDemandResultPicList;
	}
	/**
	 * 获得业主报修列表
	 * @param proprietorId 业主Id
	 * @param handleStatus 0 待提交，1 待选择，2 预约成功，3维修中，4维修完毕，待评价，5业主已取消，6处理失败，7已评价
	 * @param currentPage 当前页
	 */
	public void repairList(String proprietorId, String handleStatus, int currentPage){
		// Every request in this class opens with these same fixed fields. Only method changes from
		// call to call, and it selects the server operation.
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.repairDemand.list");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("proprietorId", proprietorId);  //业主Id
		params.put("handleStatus", handleStatus);  //0 待提交， 1 待选择， 2 预约成功， 3 维修中， 4 维修完毕， 待评价， 5业主已取消， 6 处理失败， 7 已评价
		// Concatenation with an empty string turns the int into decimal text, so page 2 is sent as
		// "2". The page size is fixed at 20 rows.
		params.put("currentPage", ""+currentPage);  //当前页
		params.put("rowCountPerPage", "20");  //每页行数
		// The signature covers every parameter put so far and is added only afterwards, so the
		// sign entry is not part of what is signed. Any parameter put after this line would go
		// unsigned.
		String sign=AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		// Request code 0 sends the reply to the list branch of onRequestSuccess.
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 0);	
	}
	
	/**
	 * 获取业主某条报修详情
	 * @param repairDemandId 报修详情ID
	 */
	public void repairDetail(String repairDemandId){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.repairDemand.get");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("repairDemandId", repairDemandId);  //报修需求Id
		String sign=AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		// Code 1 sends the reply to the detail branch, which decodes the repair and both picture
		// lists.
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 1);
	}
	
	/**
	 * 业主对自己住址报修
	 * @param proprietorId
	 * @param communityId
	 * @param addressId
	 * @param repairKindIdStr
	 * @param content
	 * @param staffId
	 * @param repairDemandPicUrlStr1
	 * @param repairDemandPicUrlStr2
	 * @param repairDemandPicUrlStr3
	 */
	public void requestRepair(String proprietorId, String communityId, String addressId, 
			String repairKindIdStr, String content, String staffId, String repairDemandPicUrlStr1,
			String repairDemandPicUrlStr2, String repairDemandPicUrlStr3){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.repairDemand.requestRepair");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");
		// The member id comes from the app-wide AppHolder rather than from an argument. If
		// getMember() returns null, this line throws NullPointerException before anything is sent.
		params.put("memberId", AppHolder.getInstance().getMember().getMemberId());  //保修人会员Id
		params.put("proprietorId", proprietorId);  //保修人业主Id
		params.put("communityId", communityId);  //小区Id
		params.put("addressId", addressId);  //住址Id
		params.put("repairKindIdStr", repairKindIdStr);  //报修类型1，报修类型3
		params.put("content", content);  //报修内容
		params.put("staffId", staffId);    //派单员工Id
		params.put("repairDemandPicUrlStr1", repairDemandPicUrlStr1);  //报修图片Url1，请把url分隔符号改成:ppt;
		params.put("repairDemandPicUrlStr2", repairDemandPicUrlStr2); 
		params.put("repairDemandPicUrlStr3", repairDemandPicUrlStr3); 
		String sign = AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		// Code 2 is shared with repairEvaluate, repairCancel and checkBeforePay, and
		// onRequestSuccess has no branch for it. A reply to any of these therefore changes no
		// field here, and the code alone does not say which call it answered.
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 2);
	}
	
	/**
	 * 对报修事件进行评价
	 * @param repairDemandId 维修需求id
	 * @param evaluateLevel 评价级别
	 * @param evaluateContent 评价内容
	 */
	public void repairEvaluate(String repairDemandId, String evaluateLevel, String evaluateContent){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.repairDemand.evaluate");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("repairDemandId", repairDemandId);  //维修需求id
		params.put("evaluateLevel", evaluateLevel);  //评价级别
		params.put("evaluateContent", evaluateContent);  //评价内容
		String sign=AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 2);	
	}
	
	/**
	 * 取消业主的报修需求
	 * @param repairDemandId 维修需求Id
	 */
	public void repairCancel(String repairDemandId){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.repairDemand.cancel");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");
		params.put("repairDemandId", repairDemandId);  //维修需求Id
		String sign = AopUtils.sign(params,Constant.SECRET);
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params),2);
		
	}
	
	/**
	 * 在支付宝或微信支付之前，检查该单报修维修能否支付
	 * @param repairDemandId 维修需求Id
	 */
	public void checkBeforePay(String repairDemandId){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.repairDemand.checkBeforePay");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");
		params.put("memberId", AppHolder.getInstance().getMember().getMemberId());  //会员Id
		params.put("repairDemandId", repairDemandId);
		String sign = AopUtils.sign(params,Constant.SECRET);
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 2);
		
	}
	
	/**
	 * 维修进入支付状态后进行订单的保存;是在支付宝或微信支付回调服务器后调用
	 * @param repairDemandId
	 * @param dealId
	 * @param dealType
	 * @param dealFee
	 * @param dealState
	 * @param dealSingunre
	 * @param bankcardNo
	 * @param bankcardName
	 */
	public void afterRepairDemandPay(String repairDemandId, String dealId, 
			String dealType, String dealFee, String dealState, 
			String dealSingunre, String bankcardNo, String bankcardName){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.repairDemand.afterRepairDemandPay");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("memberId", AppHolder.getInstance().getMember().getMemberId()); //会员Id
		params.put("repairDemandId", repairDemandId); //维修需求Id
		params.put("dealId", dealId);
		params.put("dealType", dealType);
		params.put("dealFee", dealFee);
		params.put("dealState", dealState);
		params.put("dealSigunre", dealSingunre);
		params.put("bankcardNo", bankcardNo);
		params.put("bankcardName", bankcardName);
		String sign = AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		// Code 3 is used only by this method and, like code 2, has no decoding branch.
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 3);
		
	}

	/**
	 * Branches on the request code that was passed to postRequest. Jackson's findValue returns the
	 * first field with the given name found anywhere in the reply tree, so the data may sit at any
	 * nesting depth. A null list from the conversion is skipped, leaving the stored list
	 * unchanged.
	 */
	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if (requestCode == 0) {
			List<Repair> repairs = JsonUtil.node2pojoList(
					result.findValue("repairDemandList"), Repair.class);
			if (repairs != null) {
				repairDemandList.addAll(repairs);
			}
		}
		if (requestCode == 1) {
			// The single repair is overwritten rather than appended, unlike the picture lists.
			// After two detail calls, repair describes the second repair while the lists hold the
			// pictures of both.
			repair = JsonUtil.node2pojo(
					result.findValue("repairDemandInfo"), Repair.class);
			List<PicImg> picImgs = JsonUtil.node2pojoList(
					result.findValue("repairDemandPicList"), PicImg.class);
			if (picImgs != null) {
				repairDemandPicList.addAll(picImgs);
			}
			List<PicImg> picImgList = JsonUtil.node2pojoList(
					result.findValue("repairDemandResultPicList"), PicImg.class);
			if (picImgList != null) {
				repairDemandResultPicList.addAll(picImgList);
			}
		}
		
	}

}
