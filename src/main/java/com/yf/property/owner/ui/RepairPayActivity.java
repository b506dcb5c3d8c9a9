/*
 * Pays for a repair order. The screen shows the room and repair kinds passed in the Intent, lets
 * the user choose WeChat or Alipay and enter an amount, and on submit calls
 * RepairDao.checkBeforePay. Request code 2 in onRequestSuccess then starts the chosen payment.
 * Alipay runs PayTask.pay on a new thread and posts the result to mHandler on the activity's
 * thread, while WeChat reports through a listener set on WXPayEntryActivity. On success both paths
 * call afterRepairDemandPay, with channel "1" for Alipay or "0" for WeChat, and close the screen.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.yf.property.owner.dao.RepairDao;
import com.yf.property.owner.ui.adapter.AdapterRepairType;
import com.yf.property.owner.ui.model.Kind;
import com.yf.property.owner.ui.pay.PayResult;
import com.yf.property.owner.ui.pay.PayUtil;
import com.yf.property.owner.view.NoScrollGridView;
import com.yf.property.owner.wxapi.WXPayEntryActivity;
import com.yf.property.owner.wxapi.WeixinPayUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RepairPayActivity extends MyTooBarActivity implements View.OnClickListener{

    @InjectView(R.id.tv_repair_room)
    TextView repairRoom;
    @InjectView(R.id.gv_repair_type)
    NoScrollGridView repairType;
    @InjectView(R.id.et_repair_money)
    EditText repairMoney;
    @InjectView(R.id.rl_pay_wx)
    RelativeLayout payWx;
    @InjectView(R.id.iv_pay_wx_state)
    ImageView payWxState;
    @InjectView(R.id.rl_pay_zfb)
    RelativeLayout payZfb;
    @InjectView(R.id.iv_pay_zfb_state)
    ImageView payZfbState;
    @InjectView(R.id.tv_repair_submit)
    TextView mRepairSubmit;

    RepairDao dao;

    List<Kind> kindList = new ArrayList<Kind>();
    /**
     * Selected channel: 0 pays by WeChat and is the default, so submitting without tapping an
     * option pays that way; 1 pays by Alipay. Only onClick changes it.
     */
    private int paytype = 0;
    /**
     * Replaced in onCreate by the "repairId" extra, which is null when the extra is absent.
     */
    String repairId = "";
    String repairAddress = "";
    /**
     * Created on the activity's thread, so results posted from the pay thread are handled there,
     * where toasts and finish can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only the parsed status is used here; the value returned by getResult is
                    // ignored.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The amount is read from the input field again when the result arrives,
                        // not saved at submit time.
                        dao.afterRepairDemandPay(repairId, "", "1", repairMoney.getText().toString().trim(), resultStatus, "", "", "");
                        finish();
                        Toast.makeText(RepairPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RepairPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(RepairPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Only this handler shows a message for this case; nothing in this class posts
                    // SDK_CHECK_FLAG.
                    Toast.makeText(RepairPayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        };
    };

    private AdapterRepairType mAdapter;

    /**
     * These are the message codes that mHandler tells apart by msg.what.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_pay);
        ButterKnife.inject(this);
        repairId = getIntent().getStringExtra("repairId");
        repairAddress = getIntent().getStringExtra("repairRoom");
        // Unchecked cast of the serialized extra; it is null when absent, which initView allows
        // for.
        kindList = (List<Kind>) getIntent().getSerializableExtra("kindList");
        dao = new RepairDao(this);
        initView();
    }

    private void initView() {
        repairRoom.setText(repairAddress);
        mAdapter = new AdapterRepairType(this);
        repairType.setFocusable(false);
        repairType.setAdapter(mAdapter);
        // The adapter gets data only when the list is non-empty; otherwise it stays as created.
        if (kindList != null && kindList.size() > 0) {
            mAdapter.setData(kindList);
        }
        payWx.setOnClickListener(this);
        payZfb.setOnClickListener(this);
        mRepairSubmit.setOnClickListener(this);

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Payment starts only on request code 2; every other code gets just the base handling.
        if (requestCode == 2) {
            if (paytype == 1) {
                //支付宝
                //订单
                String orderInfo = PayUtil.getInstance().getOrderInfo("示例商品", "1", repairMoney.getText().toString().trim(), repairId, "http://203.0.113.10:8088/yfpm/alipayRepairNotify.do");
                //对订单签名
                String sign = PayUtil.getInstance().sign(orderInfo);
                // If UTF-8 is reported as unsupported, the raw signature is used so the pay string
                // can still be built.
                String encodedSign;
                try {
                    encodedSign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    encodedSign = sign;
                }
                // Joins the order info, then &sign= with the quoted encoded signature, then
                // another & and whatever getSignType returns.
                final String payInfo = orderInfo + "&sign=\"" + encodedSign + "\"&" + PayUtil.getInstance().getSignType();
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(RepairPayActivity.this);
                        // 调用支付接口，获取支付结果
                        String result = alipay.pay(payInfo);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // PayTask.pay blocks until the Alipay flow returns, so it runs off the main
                // thread, and its result reaches the UI only through mHandler.
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
            //微信
                WeixinPayUtil weixinPayUtil = new WeixinPayUtil(this);
                // The listener is registered before pay is called so it is in place when the
                // result comes back. Status 0 counts as success, -1 as failure and -2 as
                // cancellation; any other value shows nothing.
                WXPayEntryActivity.setPayStateListener(new WXPayEntryActivity.PayStateListener() {
                    @Override
                    public void doAfterWeixinPay(int status) {
                        if (status == 0) {
                            // The status goes to the server as a string, so success sends "0".
                            dao.afterRepairDemandPay(repairId, "", "0", repairMoney.getText().toString().trim(), "" + status, "", "", "");
                            finish();
                            MessageUtils.showLongToast(RepairPayActivity.this, "微信支付成功");
                        } else if (status == -1) {
                            MessageUtils.showLongToast(RepairPayActivity.this, "支付失败");
                        } else if (status == -2) {
                            MessageUtils.showLongToast(RepairPayActivity.this, "支付被取消");
                        }
                    }
                });
                // Converts the amount to hundredths by multiplying by 100 and truncating with the
                // int cast: "12.5" becomes 1250.
                weixinPayUtil.pay(repairId, "示例商品", (int) (Double.parseDouble(repairMoney.getText().toString().trim()) * 100), "http://203.0.113.10:8088/yfpm/wxRepairNotify.do");
            }


        }
    }

    @Override
    public void onClick(View v) {
        // Tapping a row marks its icon selected, clears the other icon and records the channel in
        // paytype.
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

        // Only emptiness is checked here; the amount is parsed later, when payment starts in
        // onRequestSuccess.
        if (v == mRepairSubmit) {
            if (TextUtils.isEmpty(repairMoney.getText().toString().trim())) {
                MessageUtils.showShortToast(RepairPayActivity.this, "请输入报修金额");
                return;
            }
            dao.checkBeforePay(repairId);
        }

    }

    @Override
    public String setupToolBarTitle() {
        return "确认订单";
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
}
