package com.yf.property.owner.base;

/**
 * 常量
 */
public class Constant {

    /** 接口签名密钥 */
    public static final String SECRET = "YOUR_APP_SECRET";
}
