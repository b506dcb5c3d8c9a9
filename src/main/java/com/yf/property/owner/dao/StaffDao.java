/*
 * Fetches one page of a community's staff, filtered by job type, from the property API, and
 * collects the decoded staff in a list that getStaffList exposes. requestStaffList builds and
 * signs the parameter map in the same way as the other data-access classes and posts it with
 * request code 0. Code 0 is the only code onRequestSuccess handles.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Staff;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StaffDao extends IDao {
	
	/**
	 * Grows by one page on each successful reply and is never cleared here. The getter hands out
	 * this same list, so consecutive pages accumulate unless the caller clears it.
	 */
	List<Staff> staffList = new ArrayList<>();

	public StaffDao(INetResult activity) {
		super(activity);
	}
	
	public List<Staff> getStaffList(){
		return staffList;
	}

	/**
	 * 获取员工名单
	 * @param communityId 小区Id
	 * @param jobType 职位类型
	 * @param currentPage 当前页码
	 */
	public void requestStaffList(String communityId, String jobType, int currentPage){
		Map<String, String> params = new HashMap<>();
		params.put("appKey", "YOUR_APP_KEY");
		params.put("secret", "YOUR_SECRET");
		params.put("method", "pm.ppt.staff.queryStaffList");
		params.put("v", "1.0");
		params.put("format", "JSON");
		params.put("type", "1");		
		params.put("communityId", communityId);
		params.put("jobType", jobType);  //0普通员工，不派单，但是可以查看，1客服人员，可以派单，但是不能查看手机号和邮箱等信息；2 维修工
		params.put("currentPage", ""+currentPage);
		params.put("rowCountPerPage", "20");
		// The signature is taken before the sign entry is added, so sign itself is not covered.
		String sign=AopUtils.sign(params,Constant.SECRET);		
		params.put("sign", sign);
		postRequest("http://203.0.113.10:8088/yfpm/api",mapToRP(params), 0);
	}

	@Override
	public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
		// Staff entries are read from the first field named staffList anywhere in the reply. A
		// null conversion result leaves the list as it was.
		if (requestCode == 0) {
			List<Staff> staffs = JsonUtil.node2pojoList(
					result.findValue("staffList"), Staff.class);
			if (staffs != null) {
				staffList.addAll(staffs);
			}
		}
		
	}

}
