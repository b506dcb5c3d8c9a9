/*
 * Drives the community forum screens: listing posts, loading one post with its replies and
 * pictures, publishing, liking and unliking, replying, deleting posts and fetching post
 * categories. Each action builds the common API parameters and adds its own fields. Most actions
 * also add the current member taken from AppHolder. The map is then signed and posted with a
 * request code. onRequestSuccess fills the post list for code 0, the post with its replies and
 * pictures for code 1, and categories for code 4. Codes 2 and 3, used by the write actions, store
 * nothing here.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.ForumCategory;
import com.yf.property.owner.ui.model.PicImg;
import com.yf.property.owner.ui.model.Post;
import com.yf.property.owner.ui.model.PostReply;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群吧
 *
 */
public class PostDao extends IDao {

    /**
     * Pages from code 0 are appended, so the list keeps earlier pages for as long as this object
     * is used.
     */
    List<Post> forumPostList = new ArrayList<>();
    /**
     * replyList and postPictureList are filled together by a code 1 response and only appended to,
     * so loading a second post into the same instance adds to the first post's replies and
     * pictures.
     */
    List<PostReply> replyList = new ArrayList<>();
    List<PicImg> postPictureList = new ArrayList<>();
    List<ForumCategory> forumCategoryList = new ArrayList<>();

    /**
     * Null until a code 1 response arrives, so getPost returns null before that.
     */
    Post post;

    public PostDao(INetResult callback) {
        super(callback);
    }

    public List<Post> getForumPostList() {
        return forumPostList;
    }

    public Post getPost() {
        return post;
    }

    public List<PostReply> getReplyList() {
        return replyList;
    }

    public List<PicImg> getPostPictureList() {
        return postPictureList;
    }

    public List<ForumCategory> getForumCategoryList() {
        return forumCategoryList;
    }

    //获取群吧列表
    public void postList(String communityId, String memberId, int currentPage) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.forumPost.queryForumPostList");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("communityId", communityId);
        // Here memberId comes from the caller, unlike most other actions, which read it from
        // AppHolder.
        params.put("memberId", memberId);
        // currentPage is sent as text, e.g. 2 becomes "2", with a fixed page size of 20.
        params.put("currentPage", currentPage + "");
        params.put("rowCountPerPage", "20");

        // Signed after all fields are in; any field put after this line is left out of the
        // signature.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    //群吧详情
    public void postDetail(String forumPostId) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.forumPost.queryForumPostDetl");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("forumPostId", forumPostId);
        // Requires a member in AppHolder; otherwise getMemberId is called on null.
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    //发表帖子
    public void postAdd(String categoryId,
                        String content,
                        String postCheckState,
                        String picUrlStr1,
                        String picUrlStr2,
                        String picUrlStr3) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.forumPost.addForumPost");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("categoryId", categoryId);
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("content", content);
        params.put("postCheckState", postCheckState);
        // All three picture keys are put into the map whatever their values, so each call signs
        // over all three slots.
        params.put("picUrlStr1", picUrlStr1);
        params.put("picUrlStr2", picUrlStr2);
        params.put("picUrlStr3", picUrlStr3);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        // Code 2 is shared by publishing, liking, unliking and replying; onRequestSuccess keeps
        // nothing for it.
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    //添加帖子点赞记录
    public void addPostPraise(String postId){
        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.PostPraise.addPostPraise");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("postId", postId);
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    //删除帖子点赞记录
    public void delPostPraise(String postId){
        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.PostPraise.delPostPraise");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("postId", postId);
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }
    
    //添加回复
    public void addPostReply(String postId,
                             String pid,
                             String replyContent,
                             String receiverId){
        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.postReply.addPostReply");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("postId", postId);
        params.put("pid", pid);
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        params.put("replyContent", replyContent);
        params.put("receiverId", receiverId);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    //删除帖子
    public void delForumPost(String forumPostId) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.forumPost.delForumPost");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("forumPostId", forumPostId);
        params.put("memberId", AppHolder.getInstance().getMember().getMemberId());

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        // Code 3 is used only by deletion and, like code 2, has no branch in onRequestSuccess.
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    //获取群吧分类列表
    public void queryForumCategory(String communityId) {

        Map<String, String> params = new HashMap<>();

        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.forumCategory.queryForumCategory");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("communityId", communityId);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);

        // Code 4 routes the response into forumCategoryList, which is appended to, so calling this
        // twice lists each category twice.
        postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 4);

    }

    @Override
    public void onRequestSuccess(JsonNode result,int requestCode) throws IOException {
       if(requestCode == 0){
           List<Post> tempList = JsonUtil.node2pojoList(result.findValue("forumPostList"), Post.class);
           if(tempList != null){
               forumPostList.addAll(tempList);
           }
       }

       if(requestCode == 1){
           // Replaces post outright, while the replies and pictures below are appended.
           post = JsonUtil.node2pojo(result.findValue("queryPostInfo"), Post.class);
           // Each list is added only when node2pojoList returns non-null, so one missing part does
           // not stop the other from being stored.
           List<PostReply> replies = JsonUtil.node2pojoList(result.findValue("replyList"), PostReply.class);
           if(replies != null){
               replyList.addAll(replies);
           }
           List<PicImg> pictures = JsonUtil.node2pojoList(result.findValue("postPictureList"), PicImg.class);
           if(pictures != null){
               postPictureList.addAll(pictures);
           }
       }
        // The branches use separate ifs, but the codes are distinct, so at most one runs per
        // response.
        if(requestCode == 4){
            List<ForumCategory> tempList = JsonUtil.node2pojoList(result.findValue("forumCategoryList"), ForumCategory.class);
            if(tempList != null){
                forumCategoryList.addAll(tempList);
            }
        }
    }
}
