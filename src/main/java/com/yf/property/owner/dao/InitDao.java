/*
 * Sends the app's startup request, reporting the device's current place and the member id if one
 * is known, and stores the community the server returns. init reads everything from the shared
 * AppHolder singleton, so a location and a member object must be set there before it is called.
 * The code-0 reply is converted into a Community and written back into AppHolder for the rest of
 * the app.
 */
package com.yf.property.owner.dao;

import android.text.TextUtils;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Community;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 初始化接口
 */
public class InitDao extends IDao {

    public InitDao(INetResult activity) {
        super(activity);
    }

    /**
     * 初始化
     *
     */
    public void init() {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.ppt.init");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");

        // Each location field is read from AppHolder on every call, so getBdLocation() must return
        // a non-null object at this point.
        params.put("provinceName", AppHolder.getInstance().getBdLocation().getProvince());
        params.put("cityName", AppHolder.getInstance().getBdLocation().getCity());
        params.put("areaName", AppHolder.getInstance().getBdLocation().getDistrict());
        // String concatenation turns each coordinate number into its decimal text before it enters
        // the signed map.
        params.put("longitude", AppHolder.getInstance().getBdLocation().getLongitude() + "");
        params.put("latitude", AppHolder.getInstance().getBdLocation().getLatitude() + "");
        // TextUtils.isEmpty is true for both null and empty text. A member with no id therefore
        // sends an empty memberId rather than putting null into the map, but getMember() itself
        // must not be null.
        if (TextUtils.isEmpty(AppHolder.getInstance().getMember().getMemberId())) {
            params.put("memberId", "");
        } else {
            params.put("memberId", AppHolder.getInstance().getMember().getMemberId());
        }

        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if(requestCode == 0){
            Community community = JsonUtil.node2pojo(result.findValue("communityInfo"), Community.class);
            // The community is replaced in the shared holder, so every other reader of AppHolder
            // sees the new one after this reply.
            AppHolder.getInstance().setCommunity(community);
        }
    }
}
