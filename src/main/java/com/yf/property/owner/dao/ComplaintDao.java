/*
 * Calls the complaint API for three things: an owner's paged complaint list, one complaint's
 * details, and an evaluation of how it was handled. Each call is signed with AopUtils.sign and
 * posted under its own request code (0, 1 and 2). onRequestSuccess parses replies for codes 0 and
 * 1 into fields the screen reads through the getters; code 2 stores nothing. The getters return
 * the DAO's own lists, and parsed results are appended, never replaced, so a caller reloading from
 * page one must clear them first.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Complaint;
import com.yf.property.owner.ui.model.PicImg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintDao extends IDao {
	/**
	 * Null until a detail response (code 1) arrives.
	 */
	Complaint complaint;

	/**
	 * Holds every page loaded so far, in arrival order.
	 */
	List<Complaint> complaintList = new ArrayList<>();
	List<PicImg> complaintPicList = new ArrayList<PicImg>();
	List<PicImg> complaintResultPicList = new ArrayList<PicImg>();

	public ComplaintDao(INetResult activity) {
		super(activity);
	}

	public List<Complaint> getComplaintList(){
		return complaintList;
	}

	public Complaint getComplaint(){
		return complaint;
	}

	public List<PicImg> getComplaintPicList(){
		return complaintPicList;
	}

	public List<PicImg> getComplaintResultPicList(){
		return complaintResultPicList;
	}

	/**
	 * 获得业主投诉列表
	 * @param proprietorId 业主Id
	 * @param currentPage 当前页
	 */
	public void complaintList(String proprietorId, int currentPage){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.complaint.list");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");
		params.put("proprietorId", proprietorId);  //业主Id
		// Sent as text; with 20 rows per page, page 2 covers rows 21 to 40.
		params.put("currentPage", ""+currentPage);  //当前页
		params.put("rowCountPerPage", "20");  //每页行数
		// The signature must be computed after all business parameters are in the map and before
		// "sign" is added.
		String sign=AopUtils.sign(params,Constant.SECRET);
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 0);
	}

	/**
	 * 获取某条投诉详情
	 * @param complaintId 投诉Id
	 */
	public void complaintDetail(String complaintId){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.complaint.get");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");
		params.put("complaintId", complaintId);  //投诉Id
		String sign=AopUtils.sign(params,Constant.SECRET);
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 1);
	}

	/**
	 * 对投诉处理结果进行评价
	 * @param complaintId 投诉Id
	 * @param evaluateLevel 评价结果(0:满意 1:不满意)
	 * @param evaluateContent 评价内容
	 */
	public void complaintEvaluate(String complaintId, String evaluateLevel, String evaluateContent){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.complaint.evaluate");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");
		params.put("complaintId", complaintId);  //投诉Id
		params.put("evaluateLevel", evaluateLevel);  //评价结果
		params.put("evaluateContent", evaluateContent);  //评价内容
		String sign=AopUtils.sign(params,Constant.SECRET);
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 2);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		if (requestCode == 0) {
			List<Complaint> complaints = JsonUtil.node2pojoList(
					result.findValue("complaintList"), Complaint.class);
			// A null parse result leaves the list built so far unchanged.
			if (complaints != null) {
				complaintList.addAll(complaints);
			}
		}
		if (requestCode == 1) {
			complaint = JsonUtil.node2pojo(
					result.findValue("complaintInfo"), Complaint.class);
			List<PicImg> picImgs = JsonUtil.node2pojoList(
					result.findValue("complaintPicList"), PicImg.class);
			if (picImgs != null) {
				complaintPicList.addAll(picImgs);
			}
			List<PicImg> picImgList = JsonUtil.node2pojoList(
					result.findValue("complaintResultPicList"), PicImg.class);
			if (picImgList != null) {
				complaintResultPicList.addAll(picImgList);
			}
		}
	}

}
