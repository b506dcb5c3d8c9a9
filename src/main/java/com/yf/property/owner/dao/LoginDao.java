/*
 * Handles account registration, login and fetching an SMS verification code. Each method posts a
 * signed request with its own code: 0 for registration, 1 for login and 2 for the code.
 * onRequestSuccess writes the resulting member into the shared AppHolder for codes 0 and 1, and
 * for code 2 keeps the returned code for getAuthCodesub. Registration stores a member carrying
 * only its id, while login stores the full memberInfo. Whichever of the two replies arrives last
 * decides the current member.
 */
package com.yf.property.owner.dao;

import android.content.Context;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Member;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LoginDao extends IDao {

    private Context mContext;
    /**
     * Null until a code-2 reply arrives; each later reply overwrites it.
     */
    private String authCodesub;

    public String getAuthCodesub() {
        return authCodesub;
    }

    public LoginDao(INetResult activity,Context context) {
        super(activity);
        this.mContext=context;
    }

    /**
     * 注册
     *
     * @param userName 手机号
     * @param password 密码
     */
    public void register(String userName, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.members.registe");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("userName", userName);
        params.put("password", password);
        // ip is always sent as an empty value and is still included in the signature.
        params.put("ip", "");

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    /**
     * 登录
     *
     * @param userName 手机号
     */
    public void login(String userName, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.members.login");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("userName", userName);
        params.put("password", password);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 1 makes the reply's memberInfo become the shared current member.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    /**
     * 获取注册短信
     */
    public void getAuthCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.messageRecord.getAuthCode");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("mobile", mobile);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 2 makes the reply's authCode land in authCodesub.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if(requestCode == 0){
            // Only memberId is filled in. Any other data the previous shared member held is
            // dropped, because setMember replaces the object.
            Member member = new Member();
            member.setMemberId(result.findValue("memberId").asText());
            AppHolder.getInstance().setMember(member);
        }
        if(requestCode == 1){
            // The whole member object in AppHolder is replaced by the converted memberInfo.
            Member member = JsonUtil.node2pojo(result.findValue("memberInfo"), Member.class);
            AppHolder.getInstance().setMember(member);
        }
        if(requestCode == 2){
            authCodesub = result.findValue("authCode").asText();
        }
    }

}
