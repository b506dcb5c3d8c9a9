/*
 * Loads property notices for a community: a paged list, a single notice with its pictures, a mark
 * that a notice was seen, and a count of notices. Each request posts a signed map with its own
 * code. onRequestSuccess fills the matching field: the list for 0, details and pictures for 1, the
 * count for 3. Code 2, the seen mark, stores nothing. Both lists only ever grow, while noticeInfo
 * and propertyNoticeNum are replaced on each reply.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Notice;
import com.yf.property.owner.ui.model.NoticeInfo;
import com.yf.property.owner.ui.model.PicImg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 公告接口
 */

public class NoticeDao extends IDao {

    /**
     * Returned live by getNoticeList. Each page reply appends, so pages 1, 2, 3 accumulate in
     * arrival order, and a caller reloading from page 1 must clear it first.
     */
    private List<Notice> noticeList = new ArrayList<>();
    /**
     * Null until a detail reply (code 1) arrives.
     */
    private NoticeInfo noticeInfo;
    /**
     * Appended to on every detail reply and never cleared here. Opening a second notice adds its
     * pictures after those of the first unless the caller clears the list.
     */
    private List<PicImg> noticePicList = new ArrayList<>();
    /**
     * Stays 0 until a count reply (code 3) arrives.
     */
    private int propertyNoticeNum;

    public NoticeDao(INetResult activity) {
        super(activity);
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public List<PicImg> getNoticePicList() {
        return noticePicList;
    }

    public int getPropertyNoticeNum() {
        return propertyNoticeNum;
    }

    /**
     * 公告列表
     *
     * @param communityId  社区编号
     * @param proprietorId 业主Id
     */
    public void noticeList(String communityId, String proprietorId, int currentPage) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.propertyNotice.noticeList");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("communityId", communityId);
        params.put("proprietorId", proprietorId);
        // The page number becomes text, for example 3 becomes "3". Each page asks for 20 rows,
        // fixed here.
        params.put("currentPage", currentPage + "");
        params.put("rowCountPerPage", "20");

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    /**
     * 公告详情
     *
     * @param noticeId     公告ID
     * @param proprietorId 业主id
     */
    public void noticeDetail(String noticeId, String proprietorId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.propertyNotice.getNotice");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("noticeId", noticeId);
        params.put("proprietorId", proprietorId);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 1 reads propertyNoticeInfo into noticeInfo and noticePicList into the picture list.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 1);
    }

    /**
     * 查看公告
     *
     * @param noticeId     公告ID
     * @param proprietorId 业主id
     */
    public void changeNoticeRelation(String noticeId, String proprietorId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.memberNoticeRelation.sign");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("noticeId", noticeId);
        params.put("proprietorId", proprietorId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 2 has no branch in onRequestSuccess; the reply leaves every field unchanged.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 2);
    }

    /**
     * 查看公告数量
     *
     * @param communityId 社区id
     * @param activityId  活动id
     */
    public void queryPropertyNoticeNum(String communityId, String activityId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.propertyNotice.queryPropertyNoticeNum");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("communityId", communityId);
        params.put("activityId", activityId);
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 3 routes the reply's propertyNoticeNum into the stored count.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            List<Notice> notices = JsonUtil.node2pojoList(result.findValue("noticeList"), Notice.class);
            // The null check skips appending when conversion yields no list, for example when the
            // reply has no noticeList node.
            if (notices != null) {
                noticeList.addAll(notices);
            }
        }
        if (requestCode == 1) {
            noticeInfo = JsonUtil.node2pojo(result.findValue("propertyNoticeInfo"), NoticeInfo.class);
            // Pictures are converted separately from the notice body, so a reply without
            // noticePicList still updates noticeInfo.
            List<PicImg> picImgs = JsonUtil.node2pojoList(result.findValue("noticePicList"), PicImg.class);
            if (picImgs != null) {
                noticePicList.addAll(picImgs);
            }
        }
        if (requestCode == 3) {
            // asInt parses numeric text too, so "5" yields 5; a value Jackson cannot read as a
            // number yields 0.
            propertyNoticeNum = result.findValue("propertyNoticeNum").asInt();
        }
    }
}
