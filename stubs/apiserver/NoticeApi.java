/*
 * Part of the replacement for the app's API server: the community notices. A notice counts as
 * read for a proprietor once signed (table noticeSigns).
 */
package apiserver;

import com.fasterxml.jackson.databind.node.ObjectNode;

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
