/*
 * Builds Alipay order strings and signs them with RSA, through one lazily created shared instance.
 * A caller builds the text with getOrderInfo, passes that text to sign, and adds the getSignType
 * pair. The private key is generated in the constructor, so every signature made in one process
 * uses the same key.
 */
package com.yf.property.owner.ui.pay;

import android.util.Base64;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * 支付宝支付：订单信息与签名
 */
public class PayUtil {

    // 商户PID
    private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    // 商户收款账号
    private static final String SELLER = "YOUR_ALIPAY_SELLER";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PayUtil instance;

    // 签名用的商户私钥不放进应用：此处用启动时生成的密钥
    private PrivateKey privateKey;

    /**
     * synchronized, so two threads calling at once cannot create two instances with different
     * keys.
     */
    public static synchronized PayUtil getInstance() {
        if (instance == null) {
            instance = new PayUtil();
        }
        return instance;
    }

    private PayUtil() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // 1024-bit RSA. The key pair exists only in memory and is made again in each new
            // process.
            generator.initialize(1024);
            privateKey = generator.generateKeyPair().getPrivate();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 订单信息
     * @param subject 商品名称
     * @param body 商品详情
     * @param price 金额（元）
     * @param outTradeNo 商户订单号
     * @param notifyUrl 服务器异步通知地址
     */
    public String getOrderInfo(String subject, String body, String price, String outTradeNo, String notifyUrl) {
        // Each value is placed between double quotes exactly as passed and joined with "&". The
        // result is the exact text that must be given to sign.
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + outTradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /**
     * 对订单信息做RSA签名（SHA1withRSA，Base64）
     */
    public String sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            // UTF-8 matches the _input_charset given in the order text.
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on a single line with no line breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Checked exceptions from signing or encoding are rethrown unchecked, so callers do
            // not declare them.
            throw new IllegalStateException(e);
        }
    }

    /** 签名方式 */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
