/*
 * Part of the replacement for the app's API server: the calls of community forum. A post belongs
 * to the community of its category (forumCategories) and keeps its pictures; its replies
 * (postReplies) and praises (postPraises) are counted when it is shown.
 */
package apiserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ForumApi {

    static void register(Map<String, Handler> h) {
        // An empty communityId or memberId does not narrow the list.
        h.put("pm.ppt.forumPost.queryForumPostList", (r, reply) -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode post : r.db.rows("forumPosts")) {
                if ((r.param("communityId").isEmpty() || r.param("communityId").equals(post.path("communityId").asText()))
                        && (r.param("memberId").isEmpty() || r.param("memberId").equals(post.path("memberId").asText()))) {
                    rows.add(post(r.db, post, r.param("memberId")));
                }
            }
            reply.set("forumPostList", r.page(rows));
        });
        h.put("pm.ppt.forumPost.queryForumPostDetl", ForumApi::detail);
        h.put("pm.ppt.forumPost.addForumPost", ForumApi::add);
        h.put("pm.ppt.forumPost.delForumPost", (r, reply) -> {
            ObjectNode post = r.db.get("forumPosts", "id", r.require("forumPostId", "帖子不存在"), "帖子不存在");
            if (!post.path("memberId").asText().equals(r.param("memberId"))) {
                throw new ApiException("只能删除自己的帖子");
            }
            r.db.delete("forumPosts", "id", post.path("id").asText());
            r.db.delete("postReplies", "postId", post.path("id").asText());
            r.db.delete("postPraises", "postId", post.path("id").asText());
        });
        h.put("pm.ppt.PostPraise.addPostPraise", (r, reply) -> {
            ObjectNode post = r.db.get("forumPosts", "id", r.require("postId", "帖子不存在"), "帖子不存在");
            String memberId = member(r).path("memberId").asText();
            if (praised(r.db, post.path("id").asText(), memberId)) {
                throw new ApiException("您已赞过");
            }
            ObjectNode praise = r.db.object();
            praise.put("postId", post.path("id").asText());
            praise.put("memberId", memberId);
            r.db.insert("postPraises", "id", praise);
        });
        h.put("pm.ppt.PostPraise.delPostPraise", (r, reply) -> {
            String postId = r.require("postId", "帖子不存在");
            String memberId = member(r).path("memberId").asText();
            if (!praised(r.db, postId, memberId)) {
                throw new ApiException("您还没有赞过");
            }
            for (ObjectNode praise : r.db.where("postPraises", "postId", postId)) {
                if (praise.path("memberId").asText().equals(memberId)) {
                    r.db.delete("postPraises", "id", praise.path("id").asText());
                }
            }
        });
        h.put("pm.ppt.postReply.addPostReply", (r, reply) -> {
            ObjectNode post = r.db.get("forumPosts", "id", r.require("postId", "帖子不存在"), "帖子不存在");
            ObjectNode member = member(r);
            ObjectNode row = r.db.object();
            row.put("postId", post.path("id").asText());
            row.put("pid", r.param("pid"));
            row.put("memberId", member.path("memberId").asText());
            row.put("receiverId", r.param("receiverId"));
            row.put("replyContent", r.require("replyContent", "请填写评论"));
            row.put("createTime", r.db.now());
            r.db.insert("postReplies", "id", row);
        });
        h.put("pm.ppt.forumCategory.queryForumCategory", (r, reply) ->
                reply.set("forumCategoryList", CoreApi.list(r.db.where("forumCategories", "communityId", r.param("communityId")))));
    }

    /** The post, its replies (newest first) and its pictures; isPraise for the member asking. */
    private static void detail(Request r, ObjectNode reply) throws ApiException {
        ObjectNode post = r.db.get("forumPosts", "id", r.require("forumPostId", "帖子不存在"), "帖子已删除");
        reply.set("queryPostInfo", post(r.db, post, r.param("memberId")));
        ArrayNode replies = r.db.array();
        for (ObjectNode row : r.db.where("postReplies", "postId", post.path("id").asText())) {
            ObjectNode member = r.db.find("members", "memberId", row.path("memberId").asText());
            ObjectNode out = r.db.object();
            out.put("memberId", row.path("memberId").asText());
            out.put("memberName", member == null ? "" : member.path("nickName").asText());
            out.put("imgUrl", member == null ? "" : member.path("imgUrl").asText());
            out.put("replyContent", row.path("replyContent").asText());
            out.put("createTime", row.path("createTime").asText());
            // Only an answer to another member names whom it answers.
            ObjectNode receiver = r.db.find("members", "memberId", row.path("receiverId").asText());
            if (receiver != null) {
                out.put("receiverName", receiver.path("nickName").asText());
            }
            replies.add(out);
        }
        reply.set("replyList", replies);
        reply.set("postPictureList", post.path("pictures").deepCopy());
    }

    /** A post from the member, in the community of its category, with up to three pictures. */
    private static void add(Request r, ObjectNode reply) throws ApiException {
        ObjectNode member = member(r);
        String content = r.require("content", "请填写帖子内容");
        ObjectNode category = r.db.get("forumCategories", "id", r.require("categoryId", "请选择帖子类型"), "帖子类型不存在");
        ArrayNode pictures = r.db.array();
        for (String field : new String[]{"picUrlStr1", "picUrlStr2", "picUrlStr3"}) {
            // "originalUrl,zipUrl" of an uploaded picture, or empty
            String[] urls = r.param(field).split(",");
            if (urls.length == 2) {
                ObjectNode picture = pictures.addObject();
                picture.put("id", r.db.newId());
                picture.put("originalImg", path(urls[0]));
                picture.put("zipImg", path(urls[1]));
            }
        }
        ObjectNode post = r.db.object();
        post.put("communityId", category.path("communityId").asText());
        post.put("categoryId", category.path("id").asText());
        post.put("memberId", member.path("memberId").asText());
        post.put("content", content);
        post.put("postCheckState", r.param("postCheckState"));
        post.put("createTime", r.db.now());
        post.set("pictures", pictures);
        r.db.insert("forumPosts", "id", post);
        reply.put("forumPostId", post.path("id").asText());
    }

    /** A post as the app's Post: category name and colour, author, counts, first picture. */
    private static ObjectNode post(Db db, ObjectNode post, String memberId) {
        String id = post.path("id").asText();
        ObjectNode category = db.find("forumCategories", "id", post.path("categoryId").asText());
        ObjectNode member = db.find("members", "memberId", post.path("memberId").asText());
        ObjectNode out = db.object();
        out.put("id", id);
        out.put("content", post.path("content").asText());
        out.put("createTime", post.path("createTime").asText());
        out.put("memberId", post.path("memberId").asText());
        out.put("memberName", member == null ? "" : member.path("nickName").asText());
        out.put("imgUrl", member == null ? "" : member.path("imgUrl").asText());
        out.put("name", category == null ? "" : category.path("name").asText());
        if (category != null && category.hasNonNull("colorValue")) {
            out.put("colorValue", category.path("colorValue").asText());
        }
        out.put("replyNum", String.valueOf(db.where("postReplies", "postId", id).size()));
        out.put("praiseNum", String.valueOf(db.where("postPraises", "postId", id).size()));
        out.put("isPraise", praised(db, id, memberId) ? "1" : "0");
        JsonNode first = post.path("pictures").path(0);
        out.put("zipImg", first.path("zipImg").asText());
        return out;
    }

    private static boolean praised(Db db, String postId, String memberId) {
        for (ObjectNode praise : db.where("postPraises", "postId", postId)) {
            if (praise.path("memberId").asText().equals(memberId)) {
                return true;
            }
        }
        return false;
    }

    private static ObjectNode member(Request r) throws ApiException {
        return r.db.get("members", "memberId", r.require("memberId", "请先登录"), "请先登录");
    }

    /** A picture URL the server gave back, as the path it stores ("/yfpm/files/..."). */
    private static String path(String url) {
        int at = url.indexOf("/yfpm/files/");
        return at < 0 ? url : url.substring(at);
    }
}
