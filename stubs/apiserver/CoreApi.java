/*
 * Part of the replacement for the app's API server: the calls of the app's start and main screen
 * (init, login, advertisements, communities near the device, the member's room in a community)
 * and picture upload, with the member and community views that other calls reuse.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class CoreApi {

    static void register(Map<String, Handler> h) {
        h.put("pm.ppt.init", CoreApi::init);
        h.put("pm.ppt.members.login", CoreApi::login);
        h.put("pm.ppt.advertisement.list", (r, reply) ->
                reply.set("advertisementList", list(r.db.where("advertisements", "location", r.param("location")))));
        h.put("pm.ppt.community.list", CoreApi::communityList);
        h.put("pm.ppt.proprietor.get", (r, reply) ->
                reply.set("housesInfo", house(r.db, r.require("communityId", "请选择社区"), r.param("memberId"))));
        h.put("pm.ppt.propertyPicture.upload", CoreApi::upload);
        h.put("pm.ppt.propertyPicture.delete", (r, reply) -> {
            if (!r.db.delete("pictures", "imgId", r.require("imgId", "图片不存在"))) {
                throw new ApiException("图片不存在");
            }
        });
    }

    /** The community for the device's place: the member's default room's, else the nearest. */
    private static void init(Request r, ObjectNode reply) throws ApiException {
        ObjectNode bind = defaultBind(r.db, r.param("memberId"));
        String communityId;
        if (bind != null) {
            communityId = bind.path("communityId").asText();
        } else {
            List<ObjectNode> near = nearest(r.db, r.param("latitude"), r.param("longitude"));
            if (near.isEmpty()) {
                throw new ApiException("附近暂无社区");
            }
            communityId = near.get(0).path("id").asText();
        }
        reply.set("communityInfo", communityInfo(r.db, communityId, r.param("memberId")));
    }

    private static void login(Request r, ObjectNode reply) throws ApiException {
        ObjectNode member = r.db.find("members", "userName", r.require("userName", "请输入登录账号"));
        if (member == null || !member.path("password").asText().equals(r.param("password"))) {
            throw new ApiException("用户名或密码错误");
        }
        reply.set("memberInfo", memberInfo(r.db, member));
    }

    /** Communities of the device's city matching the keyword, nearest first. */
    private static void communityList(Request r, ObjectNode reply) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode c : nearest(r.db, r.param("latitude"), r.param("longitude"))) {
            if ((r.param("cityName").isEmpty() || r.param("cityName").equals(c.path("cityName").asText()))
                    && c.path("communityName").asText().contains(r.param("keyword"))) {
                rows.add(c);
            }
        }
        reply.set("communityList", list(rows));
    }

    /** Keeps an uploaded picture (base64) and answers where it is served. */
    private static void upload(Request r, ObjectNode reply) throws ApiException {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(r.require("imgData", "请选择图片"));
        } catch (IllegalArgumentException e) {
            throw new ApiException("图片数据错误");
        }
        String id = r.db.newId();
        String url = r.db.putFile(id + ".jpg", bytes);
        ObjectNode picture = r.db.object();
        picture.put("imgId", id);
        picture.put("activityId", r.param("activityId"));
        picture.put("typeKey", r.param("typeKey"));
        picture.put("imgUrl", url);
        r.db.insert("pictures", "imgId", picture);
        reply.put("imgId", id);
        reply.put("imgUrl", url);
        reply.put("zipImgUrl", url);
    }

    /** The member as the app reads it, with the default room's community and address. */
    static ObjectNode memberInfo(Db db, ObjectNode member) {
        ObjectNode info = member.deepCopy();
        info.remove("password");
        ObjectNode bind = defaultBind(db, member.path("memberId").asText());
        info.put("bindState", bind == null ? "0" : "1");
        if (bind != null) {
            ObjectNode address = db.find("addresses", "id", bind.path("addressId").asText());
            ObjectNode community = db.find("communities", "id", bind.path("communityId").asText());
            info.put("communityName", community.path("communityName").asText());
            info.put("building", address.path("building").asText());
            info.put("unit", address.path("unit").asText());
            info.put("room", address.path("room").asText());
        }
        return info;
    }

    /** A community with the member's room there, if any (the fields of OwnerDao's house). */
    static ObjectNode communityInfo(Db db, String communityId, String memberId) throws ApiException {
        ObjectNode community = db.get("communities", "id", communityId, "社区不存在").deepCopy();
        ObjectNode house = house(db, communityId, memberId);
        community.put("housesBindId", house.path("id").asText());
        house.remove("id");
        community.setAll(house);
        return community;
    }

    /** The member's room in a community: the default one, else the first; empty fields for none. */
    static ObjectNode house(Db db, String communityId, String memberId) throws ApiException {
        ObjectNode community = db.get("communities", "id", communityId, "社区不存在");
        ObjectNode bind = null;
        for (ObjectNode b : db.where("memberBinds", "memberId", memberId)) {
            if (b.path("communityId").asText().equals(communityId) && (bind == null || "1".equals(b.path("isDefault").asText()))) {
                bind = b;
            }
        }
        ObjectNode house = db.object();
        for (String field : new String[]{"id", "proprietorId", "proprietorName", "addressId", "building", "unit", "room"}) {
            house.put(field, "");
        }
        if (bind != null) {
            house = houseOf(db, bind);
        }
        house.put("communityId", communityId);
        house.put("communityName", community.path("communityName").asText());
        return house;
    }

    /** A binding as the app's House: id (housesBindId), community, proprietor and address. */
    static ObjectNode houseOf(Db db, ObjectNode bind) {
        ObjectNode proprietor = db.find("proprietors", "id", bind.path("proprietorId").asText());
        ObjectNode address = db.find("addresses", "id", bind.path("addressId").asText());
        ObjectNode community = db.find("communities", "id", bind.path("communityId").asText());
        ObjectNode house = db.object();
        house.put("id", bind.path("id").asText());
        house.put("communityId", community.path("id").asText());
        house.put("communityName", community.path("communityName").asText());
        house.put("proprietorId", proprietor.path("id").asText());
        house.put("proprietorName", proprietor.path("name").asText());
        house.put("addressId", address.path("id").asText());
        house.put("building", address.path("building").asText());
        house.put("unit", address.path("unit").asText());
        house.put("room", address.path("room").asText());
        house.put("isDefault", bind.path("isDefault").asText());
        return house;
    }

    static ObjectNode defaultBind(Db db, String memberId) {
        ObjectNode first = null;
        for (ObjectNode b : db.where("memberBinds", "memberId", memberId)) {
            if ("1".equals(b.path("isDefault").asText())) {
                return b;
            }
            first = first == null ? b : first;
        }
        return first;
    }

    static ArrayNode list(List<ObjectNode> rows) {
        ArrayNode out = Db.MAPPER.createArrayNode();
        out.addAll(rows);
        return out;
    }

    private static List<ObjectNode> nearest(Db db, String latitude, String longitude) {
        final double lat = number(latitude);
        final double lon = number(longitude);
        List<ObjectNode> rows = db.rows("communities");
        rows.sort(Comparator.comparingDouble(c -> Math.hypot(number(c.path("latitude").asText()) - lat,
                number(c.path("longitude").asText()) - lon)));
        return rows;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
