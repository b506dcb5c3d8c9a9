/*
 * Sends emergency-call requests for the logged-in member: saving two emergency contacts, recording
 * a call together with the member's address, and querying past calls. Each method signs its
 * parameter map and posts it with a request flag. The add and send calls use flag 0, which
 * onRequestSuccess ignores, so a success leaves this object unchanged. The query uses flag 1,
 * whose reply sets status and appends the returned entries to linkManList.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.LinkMan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一键呼叫
 */
public class OneCallDao extends IDao {
    /**
     * Set from the "status" value of the latest flag-1 reply, and null until one arrives.
     */
    String status;
    /**
     * Grows with each flag-1 reply and is never cleared here, so repeated queries pile up entries
     * unless the caller empties the list.
     */
    List<LinkMan> linkManList = new ArrayList<>();

    public OneCallDao(INetResult netResult) {
        super(netResult);
    }

    public String getStatus() {
        return status;
    }

    public List<LinkMan> getLinkManList() {
        return linkManList;
    }

    //添加紧急联系人
    public void oneCallLink(String contactsMobile1, String contactsName1, String contactsMobile2, String contactsName2) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.emgcContacts.addContacts");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        // The member id is read from the shared AppHolder, so a member must already be held there
        // before this call.
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("contactsMobile1", contactsMobile1);
        params.put("contactsName1", contactsName1);
        params.put("contactsMobile2", contactsMobile2);
        params.put("contactsName2", contactsName2);
        // The signature is computed before "sign" is put, so "sign" is not part of its own input
        // and every parameter must be in the map by now.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Flag 0 has no branch in onRequestSuccess, so a successful save changes no field here.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    //发起呼叫
    public void oneCallSend(String communityId, String proprietorId, String addressId, String building, String unit, String room) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.emergencyCallHistory.addEmergencyCallHistory");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("communityId", communityId);
        params.put("proprietorId", proprietorId);
        params.put("addressId", addressId);
        params.put("building", building);
        params.put("unit", unit);
        params.put("room", room);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Shares flag 0 with oneCallLink, so onRequestSuccess treats both replies alike and stores
        // nothing for either.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    //查询呼叫记录
    public void queryContacts(String memberId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.emergencyCallHistory.queryContacts");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("memberId", memberId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    @Override
    public void onRequestSuccess(JsonNode root, int requestFlag) throws IOException {
        if (requestFlag == 1) {
            // findValue searches the whole reply tree and takes the first field with this name,
            // however deeply it is nested.
            status = root.findValue("status").asText();
            List<LinkMan> list = JsonUtil.node2pojoList(root.findValue("emergencyCallList"), LinkMan.class);
            // A null list from the parser is skipped, so an empty or absent history leaves the
            // held entries as they were.
            if (list != null)
                linkManList.addAll(list);
        }
    }
}
