/*
 * Part of the replacement for the app's API server: the community notices. A notice counts as
 * read for a proprietor once signed (table noticeSigns); its pictures are in noticePictures.
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class NoticeApi {

    static void register(Map<String, Handler> h) {
        // The app sends the proprietor as activityId.
        h.put("pm.ppt.propertyNotice.queryPropertyNoticeNum", (r, reply) -> {
            int unread = 0;
            for (ObjectNode notice : r.db.where("propertyNotices", "communityId", r.param("communityId"))) {
                unread += signed(r.db, notice.path("noticeId").asText(), r.param("activityId")) ? 0 : 1;
            }
            reply.put("propertyNoticeNum", unread);
        });
        // The community's notices, newest first, each with the proprietor's read state.
        h.put("pm.ppt.propertyNotice.noticeList", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode notice : r.db.where("propertyNotices", "communityId", r.require("communityId", "请选择社区"))) {
                rows.add(withStatus(r.db, notice, r.param("proprietorId")));
            }
            rows.sort(Comparator.comparingLong((ObjectNode n) -> n.path("createTime").asLong()).reversed());
            reply.set("noticeList", r.page(rows));
        });
        h.put("pm.ppt.propertyNotice.getNotice", (r, reply) -> {
            ObjectNode notice = r.db.get("propertyNotices", "noticeId", r.require("noticeId", "公告不存在"), "公告不存在");
            reply.set("propertyNoticeInfo", withStatus(r.db, notice, r.param("proprietorId")));
            // Copies: the server turns the reply's picture paths into URLs in place.
            ArrayNode pictures = reply.putArray("noticePicList");
            for (ObjectNode picture : r.db.where("noticePictures", "noticeId", notice.path("noticeId").asText())) {
                pictures.add(picture.deepCopy());
            }
        });
        // Marks the notice read for the proprietor; signing again changes nothing.
        h.put("pm.ppt.memberNoticeRelation.sign", (r, reply) -> {
            String noticeId = r.db.get("propertyNotices", "noticeId", r.require("noticeId", "公告不存在"), "公告不存在")
                    .path("noticeId").asText();
            String proprietorId = r.require("proprietorId", "您还不是认证业主，请先认证");
            if (!signed(r.db, noticeId, proprietorId)) {
                ObjectNode sign = r.db.object();
                sign.put("noticeId", noticeId);
                sign.put("proprietorId", proprietorId);
                r.db.insert("noticeSigns", "noticeId", sign);
            }
        });
    }

    /** The notice as the app reads it: status "1" read by the proprietor, "0" not yet. */
    private static ObjectNode withStatus(Db db, ObjectNode notice, String proprietorId) {
        ObjectNode row = notice.deepCopy();
        row.put("status", signed(db, notice.path("noticeId").asText(), proprietorId) ? "1" : "0");
        return row;
    }

    static boolean signed(Db db, String noticeId, String proprietorId) {
        for (ObjectNode sign : db.where("noticeSigns", "noticeId", noticeId)) {
            if (sign.path("proprietorId").asText().equals(proprietorId)) {
                return true;
            }
        }
        return false;
    }
}
