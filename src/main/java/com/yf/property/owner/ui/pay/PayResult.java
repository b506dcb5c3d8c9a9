/*
 * Parses the raw string returned by an Alipay payment into its resultStatus, result and memo
 * parts. The constructor splits the text on semicolons and gives each part to valueOf, which cuts
 * out the text between "={" and the last "}". A null input leaves all three fields null.
 */
package com.yf.property.owner.ui.pay;

/**
 * 支付宝支付结果：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // This test must come before the "result" test, because "resultStatus" also starts
            // with "result". In the other order the status would be stored as the result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part);
            } else if (part.startsWith("result")) {
                result = valueOf(part);
            } else if (part.startsWith("memo")) {
                memo = valueOf(part);
            }
        }
    }

    /** key={value} 中的value */
    private static String valueOf(String part) {
        // For "memo={ok}", indexOf gives 4, so start is 6; lastIndexOf gives 8, so the value is
        // "ok". A part with no "={" gives start 1, which is below 2, so the value is "". An empty
        // value such as "memo={}" also gives "".
        int start = part.indexOf("={") + 2;
        int end = part.lastIndexOf("}");
        return start < 2 || end < start ? "" : part.substring(start, end);
    }

    /** 结果码：9000 支付成功，8000 结果确认中，其他为失败（6001 用户取消） */
    public String getResultStatus() {
        return resultStatus;
    }

    /** 支付宝返回的订单信息及签名 */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and is only visible here.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
