/*
 * Static helpers with no shared state. sign builds the MD5 signature that the DAOs attach as
 * "sign". isMobileNumber checks phone input. dateTime turns a millisecond timestamp into a
 * relative label. checkDateTimeIsSmallerThan compares two times that are precise to the hour.
 */
package com.yf.property.owner.base;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 接口签名等工具
 */
public class AopUtils {

    /**
     * Eleven digits in all: a 1, then 3 to 9, then nine more digits, so "13912345678" matches and
     * "12912345678" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 签名：参数按名排序，名与值依次相连，前后加密钥，取MD5（大写十六进制）
     */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder(secret);
        // TreeMap sorts keys in natural String order, so the signature does not depend on the
        // caller's map order; params {b=2, a=1} with secret K give the text "Ka1b2K". A null key
        // would throw here.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            // An entry with a null value is left out completely, key included.
            if (e.getValue() != null) {
                text.append(e.getKey()).append(e.getValue());
            }
        }
        text.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two upper-case hex digits, with negative bytes read as
                // unsigned (-1 gives "FF"), so the 16-byte digest yields 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 手机号校验
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 发布时间（毫秒）显示为：刚刚、n分钟前、n小时前、n天前，更早显示日期
     */
    public static String dateTime(String createTime) {
        long time = Long.parseLong(createTime);
        // Integer division truncates: 119 seconds counts as 1 minute, and 90 minutes gives "1
        // hour". A timestamp in the future gives a negative count and lands in the first branch.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            return minutes / 60 / 24 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /**
     * 开始时间是否早于结束时间（yyyy-MM-dd HH），orEqual为true时相等也算
     */
    public static boolean checkDateTimeIsSmallerThan(String start, String end, boolean orEqual) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH", Locale.CHINA);
        try {
            long s = format.parse(start).getTime();
            long e = format.parse(end).getTime();
            return orEqual ? s <= e : s < e;
        } catch (ParseException e) {
            // If either value cannot be parsed, start counts as not earlier.
            return false;
        }
    }
}
