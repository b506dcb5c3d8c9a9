/*
 * Part of the replacement for the app's API server: the calls for the member's bound rooms.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class HouseApi {

    static void register(Map<String, Handler> h) {
        h.put("pm.ppt.communityAddress.list", HouseApi::addressList);
        h.put("pm.ppt.community.queryBindCommunityList", (r, reply) -> {
            Set<String> ids = new LinkedHashSet<>();
            for (ObjectNode b : binds(r)) {
                ids.add(b.path("communityId").asText());
            }
            List<ObjectNode> rows = new ArrayList<>();
            for (String id : ids) {
                rows.add(CoreApi.communityInfo(r.db, id, r.param("memberId")));
            }
            reply.set("communityList", r.page(rows));
        });
        h.put("pm.ppt.memberBind.list", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode b : binds(r)) {
                rows.add(CoreApi.houseOf(r.db, b));
            }
            reply.set("housesList", r.page(rows));
        });
        h.put("pm.ppt.memberBind.setDefault", (r, reply) -> {
            ObjectNode bind = bind(r);
            for (ObjectNode b : binds(r)) {
                b.put("isDefault", "0");
            }
            bind.put("isDefault", "1");
        });
        h.put("pm.ppt.memberBind.removeBind", (r, reply) ->
                r.db.delete("memberBinds", "id", bind(r).path("id").asText()));
    }

    /** Buildings of a community; with a building its units; with a unit too its rooms. */
    private static void addressList(Request r, ObjectNode reply) throws ApiException {
        String communityId = r.require("communityId", "请选择小区");
        String building = r.param("building");
        String unit = r.param("unit");
        Set<String> values = new LinkedHashSet<>();
        for (ObjectNode a : r.db.where("addresses", "communityId", communityId)) {
            if (building.isEmpty()) {
                values.add(a.path("building").asText());
            } else if (a.path("building").asText().equals(building)) {
                if (unit.isEmpty()) {
                    values.add(a.path("unit").asText());
                } else if (a.path("unit").asText().equals(unit)) {
                    values.add(a.path("room").asText());
                }
            }
        }
        ArrayNode list = reply.putArray(building.isEmpty() ? "buildList" : unit.isEmpty() ? "unitList" : "roomList");
        for (String value : values) {
            list.add(value);
        }
    }

    private static List<ObjectNode> binds(Request r) throws ApiException {
        return r.db.where("memberBinds", "memberId", r.require("memberId", "请先登录"));
    }

    /** The member's binding named by housesBindId. */
    private static ObjectNode bind(Request r) throws ApiException {
        ObjectNode bind = r.db.get("memberBinds", "id", r.require("housesBindId", "请选择房屋"), "房屋不存在");
        if (!bind.path("memberId").asText().equals(r.param("memberId"))) {
            throw new ApiException("房屋不存在");
        }
        return bind;
    }
}
