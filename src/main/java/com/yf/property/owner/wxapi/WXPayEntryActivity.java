/*
 * Receives the result of a WeChat payment. The WeChat SDK opens this screen, and both onCreate and
 * onNewIntent pass the launching intent to handleIntent, which calls back onResp. For a pay
 * response, onResp passes errCode to the static listener and closes the screen. The page that
 * starts a payment must set the listener beforehand.
 */
package com.yf.property.owner.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yf.property.owner.base.MyTooBarActivity;

/**
 * 微信支付结果回调：微信支付后由微信启动，把结果交给发起支付的页面设置的PayStateListener
 */
public class WXPayEntryActivity extends MyTooBarActivity implements IWXAPIEventHandler {

    /**
     * Static because WeChat creates this activity, not the paying page; it stays set until
     * replaced, and a null value just skips the callback.
     */
    private static PayStateListener payStateListener;

    private IWXAPI api;

    public static void setPayStateListener(PayStateListener listener) {
        payStateListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WeixinPayUtil.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent just handled when an existing instance is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored and leave the screen open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 成功，-1 失败，-2 用户取消
            if (payStateListener != null) {
                payStateListener.doAfterWeixinPay(resp.errCode);
            }
            finish();
        }
    }

    public interface PayStateListener {
        void doAfterWeixinPay(int status);
    }
}
