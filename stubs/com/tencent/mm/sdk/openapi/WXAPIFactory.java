/*
 * Stand-in for the WeChat SDK's API factory (billing is not rebuilt). The API it makes answers a
 * payment request as WeChat would when the user does not pay: it starts the app's
 * <package>.wxapi.WXPayEntryActivity with a payment response whose errCode is -2 (cancelled by
 * the user); handleIntent hands such a response to the handler's onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String COMMAND = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String ERR_STR = "_wxapi_baseresp_errstr";
    private static final String PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXT_DATA = "_wxapi_payresp_extdata";

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The appId is ignored in this stub, while the SDK's API keeps it for its requests.
        return new Api(context);
    }

    private static class Api implements IWXAPI {

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Registers nothing and always answers true, unlike the SDK, which registers the app
            // with WeChat.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                // Any other request type fails here, while the SDK passes it on to WeChat.
                return false;
            }
            PayReq pay = (PayReq) req;
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            intent.putExtra(COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            intent.putExtra(ERR_STR, "用户取消");
            intent.putExtra(PREPAY_ID, pay.prepayId);
            intent.putExtra(EXT_DATA, pay.extData);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(ERR_STR);
            resp.prepayId = intent.getStringExtra(PREPAY_ID);
            resp.extData = intent.getStringExtra(EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
