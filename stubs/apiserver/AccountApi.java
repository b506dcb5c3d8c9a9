/*
 * Part of the replacement for the app's API server: the account calls: register, proprietor verification, passwords, personal centre, points.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> h) {
        h.put("pm.common.dictionary.get", (r, reply) -> reply.put("itemValue",
                r.db.get("dictionary", "itemType", r.require("itemType", "字典类型不能为空"), "字典不存在")
                        .path("itemValue").asText()));
        h.put("pm.ppt.members.registe", AccountApi::registe);
        h.put("pm.ppt.messageRecord.getAuthCode", AccountApi::authCode);
        h.put("pm.ppt.proprietor.verify", AccountApi::verify);
        h.put("pm.ppt.members.modifyPassword", AccountApi::modifyPassword);
        h.put("pm.ppt.members.modify", AccountApi::modify);
        h.put("pm.ppt.members.modifyHeadImg", AccountApi::modifyHeadImg);
        h.put("pm.ppt.members.get", (r, reply) ->
                reply.set("memberInfo", CoreApi.memberInfo(r.db, member(r))));
        h.put("pm.ppt.pointDetail.queryPointDetailList", (r, reply) -> {
            List<ObjectNode> rows = r.db.where("pointDetails", "memberId", member(r).path("memberId").asText());
            rows.sort((a, b) -> Long.compare(Long.parseLong(b.path("createTime").asText()),
                    Long.parseLong(a.path("createTime").asText())));
            reply.set("pointDetailList", r.page(rows));
        });
    }

    private static ObjectNode member(Request r) throws ApiException {
        return r.db.get("members", "memberId", r.require("memberId", "请先登录"), "用户不存在");
    }

    private static void registe(Request r, ObjectNode reply) throws ApiException {
        String userName = r.require("userName", "手机号不能为空");
        String password = r.require("password", "密码不能为空");
        if (r.db.find("members", "userName", userName) != null) {
            throw new ApiException("该手机号已注册");
        }
        ObjectNode member = r.db.object();
        member.put("memberId", r.db.newId());
        member.put("userName", userName);
        member.put("password", password);
        member.put("nickName", userName);
        member.put("imgUrl", "");
        member.put("point", "0");
        r.db.insert("members", "memberId", member);
        reply.put("memberId", member.path("memberId").asText());
    }

    /** Makes a new six-digit code for the mobile, keeps it (the SMS would carry it) and answers it. */
    private static void authCode(Request r, ObjectNode reply) throws ApiException {
        String mobile = r.require("mobile", "请输入手机号");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.db.delete("authCodes", "mobile", mobile);
        ObjectNode row = r.db.object();
        row.put("mobile", mobile);
        row.put("authCode", code);
        row.put("createTime", r.db.now());
        r.db.insert("authCodes", "id", row);
        reply.put("authCode", code);
    }

    /** Binds the member to the room if a proprietor of that room has the name and mobile given. */
    private static void verify(Request r, ObjectNode reply) throws ApiException {
        String communityId = r.require("communityId", "请选择小区");
        String memberId = member(r).path("memberId").asText();
        String name = r.require("name", "请填写业主姓名");
        String mobile = r.require("mobile", "请填写预留电话");
        ObjectNode address = null;
        for (ObjectNode a : r.db.where("addresses", "communityId", communityId)) {
            if (a.path("building").asText().equals(r.param("building")) && a.path("unit").asText().equals(r.param("unit"))
                    && a.path("room").asText().equals(r.param("room"))) {
                address = a;
            }
        }
        if (address == null) {
            throw new ApiException("房屋不存在");
        }
        ObjectNode proprietor = null;
        for (ObjectNode p : r.db.where("proprietors", "addressId", address.path("id").asText())) {
            if (p.path("name").asText().equals(name) && p.path("mobile").asText().equals(mobile)) {
                proprietor = p;
            }
        }
        if (proprietor == null) {
            throw new ApiException("业主信息不符，认证失败");
        }
        List<ObjectNode> binds = r.db.where("memberBinds", "memberId", memberId);
        for (ObjectNode b : binds) {
            if (b.path("proprietorId").asText().equals(proprietor.path("id").asText())) {
                throw new ApiException("您已绑定该房屋");
            }
        }
        ObjectNode bind = r.db.object();
        bind.put("id", r.db.newId());
        bind.put("memberId", memberId);
        bind.put("proprietorId", proprietor.path("id").asText());
        bind.put("communityId", communityId);
        bind.put("addressId", address.path("id").asText());
        bind.put("bindRole", r.param("bindRole"));
        bind.put("isDefault", binds.isEmpty() ? "1" : "0");
        r.db.insert("memberBinds", "id", bind);
        reply.put("proprietorId", proprietor.path("id").asText());
    }

    /** obtainType "0": change with the old password; otherwise: reset by the mobile (userName). */
    private static void modifyPassword(Request r, ObjectNode reply) throws ApiException {
        String password = r.require("password", "请填写新密码");
        ObjectNode member;
        if ("0".equals(r.param("obtainType"))) {
            member = member(r);
            if (!member.path("password").asText().equals(r.param("oldPassword"))) {
                throw new ApiException("原密码错误");
            }
        } else {
            member = r.db.get("members", "userName", r.require("userName", "请输入手机号"), "该手机号未注册");
        }
        member.put("password", password);
    }

    private static void modify(Request r, ObjectNode reply) throws ApiException {
        ObjectNode member = member(r);
        if (!r.param("mobile").isEmpty()) {
            if (!member.path("userName").asText().equals(r.param("oldMobile"))) {
                throw new ApiException("原手机号不正确");
            }
            if (r.db.find("members", "userName", r.param("mobile")) != null) {
                throw new ApiException("该手机号已注册");
            }
            member.put("userName", r.param("mobile"));
        }
        if (!r.param("nickName").isEmpty()) {
            member.put("nickName", r.param("nickName"));
        }
    }

    /** The head picture comes as base64 data, as the app's picture uploads do. */
    private static void modifyHeadImg(Request r, ObjectNode reply) throws ApiException {
        ObjectNode member = member(r);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.require("headImg", "请选择图片"));
        } catch (IllegalArgumentException e) {
            throw new ApiException("图片数据错误");
        }
        String url = r.db.putFile("head" + r.db.newId() + ".jpg", bytes);
        member.put("imgUrl", url);
        reply.put("imgUrl", url);
    }
}
