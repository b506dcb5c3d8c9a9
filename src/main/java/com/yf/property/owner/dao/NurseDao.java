/*
 * Fetches elder-care articles from the remote API. queryArticleList asks for one page with request
 * flag 0, and queryArticleInfo asks for one article with flag 1. onRequestSuccess uses that flag
 * to route each reply into articleList or article. Both requests build a parameter map, sign it,
 * then post it to the same endpoint. Pages are appended, so articleList keeps growing across pages
 * until a caller clears it.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Article;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 养老
 */
public class NurseDao extends IDao {

    /**
     * Each flag-0 reply adds to this list and nothing here clears it; the getter hands out this
     * same list object.
     */
    List<Article> articleList = new ArrayList<>();
    Article article;

    public NurseDao(INetResult result) {
        super(result);
    }

    public List<Article> getArticleList() {
        return articleList;
    }

    public Article getArticle() {
        return article;
    }

    //养老 文章列表
    public void queryArticleList(String articleType, int currentPage) {
        // Pages hold 10 rows, and currentPage is sent as text, so page 3 becomes "3".
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.endowmentArticle.queryArticleList");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("articleType", articleType);
        params.put("currentPage", currentPage + "");
        params.put("rowCountPerPage", "10");
        // The signature covers every parameter put so far, so "sign" must be added last and any
        // new parameter must be put before this call.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    //养老 文章详情
    public void queryArticleInfo(String articleId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.endowmentArticle.queryArticleInfo");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("articleId", articleId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }


    @Override
    public void onRequestSuccess(JsonNode root, int requestFlag) throws IOException {
        // Flag 0 matches the page request, and the new page's articles go after any already held.
        if (requestFlag == 0) {
            List<Article> list = JsonUtil.node2pojoList(root.findValue("endowmentArticleList"), Article.class);
            if (list != null)
                articleList.addAll(list);
        }
        if (requestFlag == 1) {
            // Flag 1 replaces the held article with the one in the reply, dropping the previous
            // one.
            article = JsonUtil.node2pojo(root.findValue("articleInfo"), Article.class);
        }
    }
}
