/*
 * Fetches one dictionary entry for a given item type and keeps its itemValue for the caller.
 * getDictionary signs and posts the request under code 0, and onRequestSuccess stores the value
 * that getItemValue returns.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 字典类
 */

public class DictionaryDao extends IDao {

    private String itemValue;

    public DictionaryDao(INetResult activity) {
        super(activity);
    }

    public String getItemValue() {
        return itemValue;
    }

    /**
     * 查询字典
     * @param itemType  字典类型
     */
    public void getDictionary(String itemType) {

        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.common.dictionary.get");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("itemType", itemType);

        // The signature covers every parameter put so far and is added only afterwards, so "sign"
        // is not part of its own input.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 0);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 0) {
            // findValue searches the whole reply tree and takes the first field named itemValue;
            // before any reply, getItemValue returns null.
            itemValue = result.findValue("itemValue").asText();
        }
    }
}
