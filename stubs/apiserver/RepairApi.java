/*
 * Part of the replacement for the app's API server: the calls of repairs and complaints, the staff
 * list and the kinds (repair kinds "FIX", shop kinds "CMP").
 * A repair's handleStatus: 0 待提交, 1 待选择 (no staff named), 2 预约成功 (staff named), 3 维修中,
 * 4 维修完毕待评价, 5 业主已取消, 6 处理失败, 7 已评价. The app's list asks by its tab instead:
 * "0" 待处理 (0-2), "1" 处理中 (3), "2" 待评价 (4), "3" 已结束 (5-7).
 * A repair in 维修中 with isFeedback "1" has its cost and can be paid; once paid it goes to 4.
 * A complaint's handleStatus: 0 处理中, 1 已处理待评价, 2 已评价.
 * Pictures of both (tables repairDemandPics, complaintPics): picType "0" the owner's, "1" the result's.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class RepairApi {

    private static final List<List<String>> TABS = Arrays.asList(
            Arrays.asList("0", "1", "2"), Arrays.asList("3"), Arrays.asList("4"), Arrays.asList("5", "6", "7"));

    static void register(Map<String, Handler> h) {
        h.put("pm.common.kind.list", (r, reply) ->
                reply.set("kindList", CoreApi.list(r.db.where("kinds", "kindType", r.require("kindType", "请选择类型")))));
        h.put("pm.ppt.staff.queryStaffList", RepairApi::staffList);
        h.put("pm.ppt.repairDemand.list", RepairApi::repairList);
        h.put("pm.ppt.repairDemand.get", (r, reply) -> {
            ObjectNode repair = r.db.get("repairDemands", "repairDemandId", r.require("repairDemandId", "报修不存在"), "报修不存在");
            reply.set("repairDemandInfo", repairView(r.db, repair));
            reply.set("repairDemandPicList", pictures(r.db, "repairDemandPics", "repairDemandId", repair.path("repairDemandId").asText(), "0"));
            reply.set("repairDemandResultPicList", pictures(r.db, "repairDemandPics", "repairDemandId", repair.path("repairDemandId").asText(), "1"));
        });
        h.put("pm.ppt.repairDemand.requestRepair", RepairApi::requestRepair);
        h.put("pm.ppt.repairDemand.cancel", (r, reply) -> {
            ObjectNode repair = r.db.get("repairDemands", "repairDemandId", r.require("repairDemandId", "报修不存在"), "报修不存在");
            if (!TABS.get(0).contains(repair.path("handleStatus").asText())) {
                throw new ApiException("该报修已在处理，不能取消");
            }
            repair.put("handleStatus", "5");
        });
        h.put("pm.ppt.repairDemand.evaluate", (r, reply) -> {
            ObjectNode repair = r.db.get("repairDemands", "repairDemandId", r.require("repairDemandId", "报修不存在"), "报修不存在");
            if (!"4".equals(repair.path("handleStatus").asText())) {
                throw new ApiException("该报修当前不能评价");
            }
            repair.put("evaluateLevel", "1".equals(r.param("evaluateLevel")) ? "1" : "0");
            repair.put("evaluateContent", r.require("evaluateContent", "请添加评价内容"));
            repair.put("evaluateTime", r.db.now());
            repair.put("handleStatus", "7");
        });
        h.put("pm.ppt.repairDemand.checkBeforePay", (r, reply) -> payable(r));
        h.put("pm.ppt.repairDemand.afterRepairDemandPay", (r, reply) -> {
            ObjectNode repair = payable(r);
            repair.put("payState", "1");
            repair.put("payTime", r.db.now());
            repair.put("dealType", r.param("dealType"));
            repair.put("dealFee", r.param("dealFee"));
            repair.put("handleStatus", "4");
        });
        h.put("pm.ppt.complaint.list", (r, reply) -> reply.set("complaintList",
                r.page(r.db.where("complaints", "proprietorId", r.require("proprietorId", "您还不是认证业主")))));
        h.put("pm.ppt.complaint.get", (r, reply) -> {
            ObjectNode complaint = r.db.get("complaints", "complaintId", r.require("complaintId", "投诉不存在"), "投诉不存在");
            reply.set("complaintInfo", complaint);
            reply.set("complaintPicList", pictures(r.db, "complaintPics", "complaintId", complaint.path("complaintId").asText(), "0"));
            reply.set("complaintResultPicList", pictures(r.db, "complaintPics", "complaintId", complaint.path("complaintId").asText(), "1"));
        });
        h.put("pm.ppt.complaint.evaluate", (r, reply) -> {
            ObjectNode complaint = r.db.get("complaints", "complaintId", r.require("complaintId", "投诉不存在"), "投诉不存在");
            if (!"1".equals(complaint.path("handleStatus").asText())) {
                throw new ApiException("该投诉当前不能评价");
            }
            complaint.put("evaluateLevel", "1".equals(r.param("evaluateLevel")) ? "1" : "0");
            complaint.put("evaluateContent", r.require("evaluateContent", "请填写评价内容"));
            complaint.put("handleStatus", "2");
        });
    }

    /** The community's staff of the job type, each with the number of repairs on hand. */
    private static void staffList(Request r, ObjectNode reply) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode s : r.db.where("staffs", "communityId", r.param("communityId"))) {
            if (r.param("jobType").isEmpty() || r.param("jobType").equals(s.path("jobType").asText())) {
                ObjectNode staff = s.deepCopy();
                int count = 0;
                for (ObjectNode repair : r.db.where("repairDemands", "staffId", s.path("staffId").asText())) {
                    String status = repair.path("handleStatus").asText();
                    count += "2".equals(status) || "3".equals(status) ? 1 : 0;
                }
                staff.put("countOnRepairing", count);
                rows.add(staff);
            }
        }
        reply.set("staffList", r.page(rows));
    }

    /** The proprietor's repairs on the asked tab, newest first. */
    private static void repairList(Request r, ObjectNode reply) throws ApiException {
        String tab = r.param("handleStatus");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode repair : r.db.where("repairDemands", "proprietorId", r.require("proprietorId", "您还不是认证业主"))) {
            if (tab.isEmpty() || TABS.get(Integer.parseInt(tab)).contains(repair.path("handleStatus").asText())) {
                rows.add(repairView(r.db, repair));
            }
        }
        reply.set("repairDemandList", r.page(rows));
    }

    private static void requestRepair(Request r, ObjectNode reply) throws ApiException {
        ObjectNode proprietor = r.db.get("proprietors", "id", r.require("proprietorId", "您还不是认证业主"), "您还不是认证业主");
        String kindIds = r.require("repairKindIdStr", "请选择报修类型");
        for (String kindId : kindIds.split("[,，]")) {
            ObjectNode kind = r.db.find("kinds", "id", kindId.trim());
            if (kind == null || !"FIX".equals(kind.path("kindType").asText())) {
                throw new ApiException("报修类型不存在");
            }
        }
        ObjectNode repair = r.db.object();
        repair.put("repairDemandId", r.db.newId());
        repair.put("memberId", r.param("memberId"));
        repair.put("proprietorId", proprietor.path("id").asText());
        repair.put("communityId", r.require("communityId", "请选择社区"));
        repair.put("addressId", r.require("addressId", "请选择住址"));
        repair.put("repairKindIds", kindIds);
        repair.put("content", r.require("content", "请填写报修内容"));
        String staffId = r.param("staffId").trim();
        if (!staffId.isEmpty()) {
            r.db.get("staffs", "staffId", staffId, "维修人员不存在");
        }
        repair.put("staffId", staffId);
        repair.put("handleStatus", staffId.isEmpty() ? "1" : "2");
        repair.put("isFeedback", "0");
        repair.put("payState", "0");
        repair.put("createTime", r.db.now());
        for (int i = 1; i <= 3; i++) {
            // "原图url:ppt;压缩图url"
            String[] urls = r.param("repairDemandPicUrlStr" + i).split(":ppt;");
            if (!urls[0].isEmpty()) {
                ObjectNode pic = r.db.object();
                pic.put("repairDemandId", repair.path("repairDemandId").asText());
                pic.put("picType", "0");
                pic.put("originalImg", path(urls[0]));
                pic.put("zipImg", path(urls.length > 1 ? urls[1] : urls[0]));
                r.db.insert("repairDemandPics", "id", pic);
            }
        }
        r.db.insert("repairDemands", "repairDemandId", repair);
        reply.put("repairDemandId", repair.path("repairDemandId").asText());
    }

    /** The member's repair if it can be paid now: under repair, its cost given, not paid yet. */
    private static ObjectNode payable(Request r) throws ApiException {
        ObjectNode repair = r.db.get("repairDemands", "repairDemandId", r.require("repairDemandId", "报修不存在"), "报修不存在");
        boolean own = false;
        for (ObjectNode bind : r.db.where("memberBinds", "memberId", r.param("memberId"))) {
            own |= bind.path("proprietorId").asText().equals(repair.path("proprietorId").asText());
        }
        if (!own) {
            throw new ApiException("报修不存在");
        }
        if (!"3".equals(repair.path("handleStatus").asText()) || !"1".equals(repair.path("isFeedback").asText())
                || "1".equals(repair.path("payState").asText())) {
            throw new ApiException("该报修当前不能支付");
        }
        return repair;
    }

    /** A repair as the app reads it: with its address, kinds, staff and requestState (0 normal, 1 cancelled, 2 failed). */
    private static ObjectNode repairView(Db db, ObjectNode repair) {
        ObjectNode view = repair.deepCopy();
        ObjectNode community = db.find("communities", "id", repair.path("communityId").asText());
        ObjectNode address = db.find("addresses", "id", repair.path("addressId").asText());
        view.put("communityName", community == null ? "" : community.path("communityName").asText());
        view.put("building", address == null ? "" : address.path("building").asText());
        view.put("unit", address == null ? "" : address.path("unit").asText());
        view.put("room", address == null ? "" : address.path("room").asText());
        ArrayNode kinds = view.putArray("repairKindList");
        for (String kindId : repair.path("repairKindIds").asText().split("[,，]")) {
            ObjectNode kind = db.find("kinds", "id", kindId.trim());
            if (kind != null) {
                kinds.add(kind);
            }
        }
        ObjectNode staff = db.find("staffs", "staffId", repair.path("staffId").asText());
        view.put("staffName", staff == null ? "" : staff.path("name").asText());
        view.put("staffMobile", staff == null ? "" : staff.path("mobile").asText());
        String status = repair.path("handleStatus").asText();
        view.put("requestState", "5".equals(status) ? "1" : "6".equals(status) ? "2" : "0");
        return view;
    }

    private static ArrayNode pictures(Db db, String table, String field, String id, String picType) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode pic : db.where(table, field, id)) {
            if (picType.equals(pic.path("picType").asText())) {
                rows.add(pic.deepCopy());
            }
        }
        return CoreApi.list(rows);
    }

    /** A picture URL that the server gave out, kept as its path so that it is served on any host. */
    private static String path(String url) {
        int i = url.indexOf("/yfpm/files/");
        return i < 0 ? url : url.substring(i);
    }
}
