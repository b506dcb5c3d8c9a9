/*
 * On any broadcast it receives, creates a WeChat API object for the context and registers the app
 * with the id held in WeixinPayUtil.
 */
package com.yf.property.owner.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(WeixinPayUtil.APP_ID);

    }

}
