/*
 * Shows an order summary read from intent extras and pays for it by Alipay or WeChat, chosen by
 * tapping one of two rows. The Alipay path builds and signs an order string, runs PayTask on a
 * worker thread and posts the result to mHandler, whose handleMessage reports the outcome on the
 * main thread. The WeChat path registers a listener on WXPayEntryActivity before starting
 * WeixinPayUtil.pay. On success, both paths record the payment through OrderDao.afterOrderPay and
 * finish this screen together with ChoiceDetailActivity and OrderSubmitActivity, reached through
 * their static instance fields.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OrderDao;
import com.yf.property.owner.ui.pay.PayResult;
import com.yf.property.owner.ui.pay.PayUtil;
import com.yf.property.owner.wxapi.WXPayEntryActivity;
import com.yf.property.owner.wxapi.WeixinPayUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderPayActivity extends MyTooBarActivity implements View.OnClickListener {

    @InjectView(R.id.tv_pay_name)
    TextView mPayName;
    @InjectView(R.id.tv_pay_price)
    TextView mPayPrice;
    @InjectView(R.id.tv_pay_number)
    TextView mPayNumber;
    @InjectView(R.id.tv_pay_address)
    TextView mPayAddress;
    @InjectView(R.id.tv_pay_total)
    TextView mPayTotal;
    @InjectView(R.id.rl_pay_wx)
    RelativeLayout payWx;
    @InjectView(R.id.iv_pay_wx_state)
    ImageView payWxState;
    @InjectView(R.id.rl_pay_zfb)
    RelativeLayout payZfb;
    @InjectView(R.id.iv_pay_zfb_state)
    ImageView payZfbState;
    @InjectView(R.id.tv_pay_submit)
    TextView mPaySubmit;

    /**
     * All six are read once in onCreate from string extras; total must parse as a decimal number,
     * because the WeChat path converts it to an integer amount.
     */
    String productName, productPrice, number, total, address, orderId;

    private int paytype = 0;//0=微信，1=支付宝

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.inject(this);
        productName = getIntent().getStringExtra("productName");
        productPrice = getIntent().getStringExtra("productPrice");
        number = getIntent().getStringExtra("number");
        total = getIntent().getStringExtra("total");
        address = getIntent().getStringExtra("address");
        orderId = getIntent().getStringExtra("orderId");
        initView();
    }

    private void initView() {
        mPayName.setText(productName);
        // Price and total are shown as the raw strings with a unit suffix appended, without any
        // number formatting.
        mPayPrice.setText(productPrice + "元");
        mPayNumber.setText(number);
        mPayAddress.setText(address);
        mPayTotal.setText(total + "元");
        payWx.setOnClickListener(this);
        payZfb.setOnClickListener(this);
        mPaySubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Selecting a row only swaps the two state icons and sets paytype; nothing is paid until
        // mPaySubmit is tapped. Without any row tap, the default paytype 0 sends submission down
        // the WeChat branch.
        if (v == payWx) {
            payWxState.setImageResource(R.drawable.img_pay_select);
            payZfbState.setImageResource(R.drawable.img_pay_no);
            paytype = 0;
        }
        if (v == payZfb) {
            payWxState.setImageResource(R.drawable.img_pay_no);
            payZfbState.setImageResource(R.drawable.img_pay_select);
            paytype = 1;
        }
        if (v == mPaySubmit) {
            // paytype 1 takes the Alipay branch; any other value takes WeChat.
            if (paytype == 1) {
                String orderInfo = PayUtil.getInstance().getOrderInfo(productName,
                        number, total, orderId, "http://203.0.113.10:8088/yfpm/alipayOrderNotify.do");
                /**
                 * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
                 */
                String sign = PayUtil.getInstance().sign(orderInfo);
                try {
                    /**
                     * 仅需对sign 做URL编码
                     */
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                /**
                 * 完整的符合支付宝参数规范的订单信息
                 */
                final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUtil.getInstance().getSignType();

                // PayTask.pay blocks until the payment screen returns, so it runs on its own
                // thread and hands the raw result string to mHandler instead of touching views.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderPayActivity.this);
                        String result = alipay.pay(payInfo);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                WeixinPayUtil weixinPayUtil = new WeixinPayUtil(OrderPayActivity.this);
                // The listener is registered before pay starts, so it is in place when
                // WXPayEntryActivity reports the result back.
                WXPayEntryActivity.setPayStateListener(new WXPayEntryActivity.PayStateListener() {
                    @Override
                    public void doAfterWeixinPay(int payStatus) {
                        if (payStatus == 0) {//支付成功
                            // Records the payment with total passed twice; this call differs from
                            // the Alipay one only in its fourth argument.
                            new OrderDao(OrderPayActivity.this).afterOrderPay(orderId, total, "1", "2", "", "", total, "", "", "", "");
                            ChoiceDetailActivity.instance.finish();
                            OrderSubmitActivity.instance.finish();
                            OrderPayActivity.this.finish();
                            MessageUtils.showShortToast(OrderPayActivity.this, "微信支付成功");
                        } else if (payStatus == -1) {//支付失败
                            MessageUtils.showLongToast(OrderPayActivity.this, "支付失败");
                        } else if (payStatus == -2) {//支付被取消
                            MessageUtils.showLongToast(OrderPayActivity.this, "支付被取消");
                        }
                    }
                });
                // The amount is passed as an integer number of hundredths of total: a total of
                // "12.5" becomes 12.5 × 100 = 1250.
                weixinPayUtil.pay(orderId, productName,
                        (int) (Double.parseDouble(total) * 100),
                        "http://203.0.113.10:8088/yfpm/wxOrderNotify.do");
            }
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "确定订单";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.toolbar_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    /**
     * Message codes for mHandler: the pay thread sends SDK_PAY_FLAG, and SDK_CHECK_FLAG has its
     * own branch that only shows a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created as a field initializer on the main thread, so handleMessage runs there and can show
     * toasts and finish activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult is built from the string returned by PayTask.pay; only
                    // resultStatus drives the branches below.
                    PayResult payResult = new PayResult(
                            (String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        new OrderDao(OrderPayActivity.this).afterOrderPay(orderId, total, "1", "1", "", "", total, "", "", "", "");
                        ChoiceDetailActivity.instance.finish();
                        OrderSubmitActivity.instance.finish();
                        OrderPayActivity.this.finish();
                        Toast.makeText(OrderPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为8000则代表可能回调结果未知，得用商户端的查询接口重新查询订单
                            Toast.makeText(OrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object the message carries, appended to a fixed prefix.
                    Toast.makeText(OrderPayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

}
