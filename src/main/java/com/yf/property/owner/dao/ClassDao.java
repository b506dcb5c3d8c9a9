/*
 * Requests the kind list for one kind type from the API and keeps the parsed result. The caller
 * reads it through getData after the success callback for request code 4.
 */
package com.yf.property.owner.dao;

import com.beanu.arad.http.IDao;
import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.yf.property.owner.base.AopUtils;
import com.yf.property.owner.base.Constant;
import com.yf.property.owner.ui.model.Kind;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc   : 类型（报修类型、商家类型）
 */
public class ClassDao extends IDao {

    /**
     * Null until the first successful response; each later response replaces it.
     */
    private List<Kind> data;

    public ClassDao(INetResult activity) {
        super(activity);
    }

    public List<Kind> getData() {
        return data;
    }

    /**
     * 查询类型列表
     * @param kindType 类型：FIX 报修类型，CMP 商家类型
     */
    public void requestData(String kindType) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", "YOUR_APP_KEY");
        params.put("secret", "YOUR_APP_SECRET");
        params.put("method", "pm.common.kind.list");
        params.put("v", "1.0");
        params.put("format", "JSON");
        params.put("type", "1");
        params.put("kindType", kindType);

        // Signed over every parameter above. "sign" is added only afterwards, so it is not part of
        // its own input.
        String sign = AopUtils.sign(params, Constant.SECRET);
        params.put("sign", sign);
        this.postRequest("http://203.0.113.10:8088/yfpm/api", mapToRP(params), 4);
    }

    @Override
    public void onRequestSuccess(JsonNode result, int requestCode) throws IOException {
        if (requestCode == 4) {
            // findValue takes the first "kindList" field found anywhere in the response tree.
            data = JsonUtil.node2pojoList(result.findValue("kindList"), Kind.class);
        }
    }
}
