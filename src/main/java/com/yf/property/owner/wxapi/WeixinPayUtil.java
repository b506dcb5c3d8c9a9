/*
 * Builds a WeChat pay request from order data, signs it and hands it to the WeChat app through the
 * SDK. The result comes back through WXPayEntryActivity, not from pay(). The signature is an
 * uppercase MD5 over six of the request's fields, sorted by name, with the API key appended.
 */
package com.yf.property.owner.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 微信支付：生成支付请求并调起微信，支付结果由WXPayEntryActivity回调
 */
public class WeixinPayUtil {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 商户号
    private static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
    // 商户API密钥
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    private IWXAPI api;

    public WeixinPayUtil(Activity activity) {
        // The app id is registered on the instance before any sendReq, so pay() needs this
        // constructor to have run.
        api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(APP_ID);
    }

    /**
     * @param outTradeNo 商户订单号
     * @param body 商品描述
     * @param totalFee 金额（分）
     * @param notifyUrl 服务器异步通知地址
     */
    public void pay(String outTradeNo, String body, int totalFee, String notifyUrl) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = MCH_ID;
        // 以商户订单号标识本次支付
        req.prepayId = outTradeNo;
        req.packageValue = "Sign=WXPay";
        // A random UUID with its dashes removed gives 32 hex characters.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Unix time in seconds, e.g. 1700000000123 ms becomes "1700000000".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // 订单内容随请求带给微信，回调时原样返回
        req.extData = "body=" + body + "&total_fee=" + totalFee + "&notify_url=" + notifyUrl;

        // TreeMap orders the keys alphabetically, so the signed text is appid, noncestr, package,
        // partnerid, prepayid, timestamp, then key; extData is not part of the signature.
        Map<String, String> params = new TreeMap<>();
        params.put("appid", req.appId);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("package", req.packageValue);
        params.put("noncestr", req.nonceStr);
        params.put("timestamp", req.timeStamp);
        req.sign = sign(params);
        api.sendReq(req);
    }

    /** 参数按名排序以key=value&相连，末尾加key=API密钥，取MD5（大写） */
    private static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(API_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            // The UTF-8 bytes of the text are hashed, and each of the 16 digest bytes becomes two
            // uppercase hex digits, 32 characters in all; %02X prints a negative byte such as -1
            // as FF.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Wraps the checked exceptions of digest lookup and encoding as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
