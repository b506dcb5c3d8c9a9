/*
 * Edits the logged-in member's account: password, mobile and nickname, avatar, and refreshing the
 * member's details. Three methods take the member id from AppHolder's current member, so a member
 * must already be stored there, as after a login. onRequestSuccess reacts only to code 1 and code
 * 2. Code 1 saves the new avatar URL locally and on the shared member; code 2 keeps a freshly
 * fetched Member in this object without touching AppHolder.
 */
package com.yf.property.owner.dao;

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

public class ModifyMemberDao extends IDao {

    /**
     * Null until an avatar reply (code 1) arrives.
     */
    private String imgUrl;
    /**
     * Filled only by a getMemberInfo reply. It is kept apart from AppHolder's member, so callers
     * who want the shared copy updated must do it themselves.
     */
    private Member member;

    public ModifyMemberDao(INetResult activity) {
        super(activity);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Member getMember() {
        return member;
    }

    /**
     * 修改密码
     */
    public void modifyPassword(String memberId, String userName,
                               String oldPassword, String password, String obtainType) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.members.modifyPassword");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("memberId", memberId);
        params.put("userName", userName);
        params.put("oldPassword", oldPassword);
        params.put("password", password);
        // memberId is taken from the arguments here, while the other methods read it from
        // AppHolder.
        params.put("obtainType", obtainType);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // modifyMember also uses code 0, and onRequestSuccess has no code-0 branch, so neither
        // reply changes any field.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    /**
     * 修改用户信息
     *
     * @param oldMobile 原手机号
     * @param mobile    手机号
     * @param nickName  用户昵称
     */
    public void modifyMember(String oldMobile, String mobile,
                               String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.members.modify");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        // getMember() must be non-null before this call, or reading the id fails before the
        // request is sent.
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("oldMobile", oldMobile);
        params.put("mobile", mobile);
        params.put("nickName", nickName);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    //更换头像
    public void modifyHeadImg(String headImg) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.members.modifyHeadImg");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("headImg", headImg);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 1 routes the reply's imgUrl into both imgUrl and the shared member.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    //获取用户信息
    public void getMemberInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.members.get");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if(requestCode == 1){
            // Like other findValue reads, this takes the first imgUrl anywhere in the reply tree.
            imgUrl = result.findValue("imgUrl").asText();
            // Updating the shared member lets other screens reading AppHolder show the new avatar
            // without another fetch.
            AppHolder.getInstance().getMember().setImgUrl(imgUrl);
        }
        if (requestCode == 2) {
            // Replaces any earlier result; the previous Member object is not merged into.
            member = JsonUtil.node2pojo(result.findValue("memberInfo"), Member.class);
        }
    }

}
