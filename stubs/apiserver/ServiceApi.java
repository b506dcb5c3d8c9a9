/*
 * Part of the replacement for the app's API server: the calls of booked services and project reviews.
 * Group services (table groupServices) belong to a community and are booked into serviceOrders;
 * project categories (projectCategories) belong to a community and hold projects (projects).
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class ServiceApi {

    static void register(Map<String, Handler> h) {
        h.put("pm.ppt.groupService.list", (r, reply) -> reply.set("groupServiceList",
                r.page(brief(r.db.where("groupServices", "communityId", r.param("communityId")), "content"))));
        h.put("pm.ppt.groupService.queryGroupServiceInfo", (r, reply) -> reply.put("content",
                r.db.get("groupServices", "id", r.param("id"), "服务不存在").path("content").asText()));
        h.put("pm.ppt.serviceOrder.order", ServiceApi::order);
        h.put("pm.ppt.projectCategory.queryProjectCategoryList", (r, reply) -> reply.set("projectCategoryList",
                r.page(r.db.where("projectCategories", "communityId", r.param("communityId")))));
        h.put("pm.ppt.project.queryProjectList", (r, reply) -> reply.set("projectList",
                r.page(brief(r.db.where("projects", "projectCategoryId", r.param("projectCategoryId")),
                        "introduction", "advantage", "serviceContent", "mobile"))));
        h.put("pm.ppt.project.queryProjectInfo", (r, reply) -> reply.set("projectInfo",
                r.db.get("projects", "id", r.param("projectId"), "项目不存在")));
    }

    /** Books a service for the member; createTime is the time asked for, as the app shows it. */
    private static void order(Request r, ObjectNode reply) throws ApiException {
        ObjectNode member = r.db.get("members", "memberId", r.require("memberId", "请先登录"), "用户不存在");
        ObjectNode service = r.db.get("groupServices", "id", r.param("id"), "服务不存在");
        String time = r.require("createTime", "请选择预约时间");
        String content = r.require("content", "请填写预约内容");
        ObjectNode order = r.db.object();
        order.put("serviceId", service.path("id").asText());
        order.put("serviceName", service.path("serviceName").asText());
        order.put("memberId", member.path("memberId").asText());
        order.put("content", content);
        order.put("remark", r.param("remark"));
        order.put("serviceTime", time);
        order.put("createTime", r.db.now());
        r.db.insert("serviceOrders", "id", order);
        reply.put("id", order.path("id").asText());
    }

    /** Copies of the rows without the long fields that only the detail call gives. */
    private static List<ObjectNode> brief(List<ObjectNode> rows, String... fields) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode row : rows) {
            ObjectNode copy = row.deepCopy();
            copy.remove(Arrays.asList(fields));
            out.add(copy);
        }
        return out;
    }
}
