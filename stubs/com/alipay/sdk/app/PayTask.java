/*
 * Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): pay() takes the signed order
 * string and answers at once that the payment was not made (the user cancelled, status 6001), in
 * the SDK's result format resultStatus={..};memo={..};result={..}.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
