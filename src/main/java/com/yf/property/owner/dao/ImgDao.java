/*
 * Uploads a picture tied to an activity and deletes pictures by id. Both requests are signed and
 * posted; only the upload reply (code 0) is read back. It is turned into a PicImg holding the
 * image id when present plus the original and compressed image URLs, and getPicImg returns it.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.PicImg;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 上传图片
 */

public class ImgDao extends IDao {

    /**
     * Starts as an empty PicImg, so getPicImg never returns null, even before any upload reply.
     */
    private PicImg picImg = new PicImg();

    public ImgDao(INetResult activity) {
        super(activity);
    }

    public PicImg getPicImg() {
        return picImg;
    }

    /**
     *
     * @param activityId  活动id
     * @param imgData     图片数据
     * @param typeKey     图片类型
     * @param optMode     操作模式
     */
    public void requestData(String activityId, String imgData, String typeKey, String optMode) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.propertyPicture.upload");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("activityId", activityId);
        params.put("typeKey", typeKey);
        params.put("optMode", optMode);
        // imgData travels as an ordinary parameter and is part of the signed map like every other
        // field.
        params.put("imgData", imgData);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    /**
     * 图片删除
     * @param imgId  图片id
     */
    public void requestDeleteImg(String imgId) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.propertyPicture.delete");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        params.put("imgId", imgId);

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        // Code 3 has no branch in onRequestSuccess, so a delete reply leaves picImg as it was.
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 3);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            // a new object per upload, so that a caller keeping an earlier picture keeps its id
            picImg = new PicImg();
            // The reply may omit imgId. The null check keeps asText from being called on a missing
            // node, and in that case this code sets no id.
            if (result.findValue("imgId") != null) {
                picImg.setId(result.findValue("imgId").asText());
            }
            // Unlike imgId, imgUrl and zipImgUrl are read without a null check, so an upload reply
            // is expected to carry both.
            picImg.setOriginalImg(result.findValue("imgUrl").asText());
            picImg.setZipImg(result.findValue("zipImgUrl").asText());
        }
    }
}
