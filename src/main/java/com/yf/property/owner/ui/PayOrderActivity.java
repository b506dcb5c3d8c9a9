/*
 * Shows the order payment screen, where the user picks one of two payment rows. onCreate sets the
 * layout, injects the views, and then registers this activity as the click listener on both rows
 * and on the submit view. onClick tells the sources apart by reference. The toolbar hooks give the
 * screen its title and a back button.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;

public class PayOrderActivity extends MyTooBarActivity implements
        View.OnClickListener {

    @InjectView(R.id.tv_pay_order_community)
    TextView mPayOrderCommunity;
    @InjectView(R.id.tv_pay_order_room)
    TextView mPayOrderRoom;
    @InjectView(R.id.tv_pay_order_type)
    TextView mPayOrderType;
    @InjectView(R.id.tv_pay_order_money)
    TextView mPayOrderMoney;
    @InjectView(R.id.rl_pay_wx)
    RelativeLayout payWx;
    @InjectView(R.id.iv_pay_wx_state)
    ImageView payWxState;
    @InjectView(R.id.rl_pay_zfb)
    RelativeLayout payZfb;
    @InjectView(R.id.iv_pay_zfb_state)
    ImageView payZfbState;
    @InjectView(R.id.tv_order_submit)
    TextView mOrderSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // Injection must follow setContentView, because the views are looked up in the content
        // just set. It must also come before initView, which uses the injected fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        payWx.setOnClickListener(this);
        payZfb.setOnClickListener(this);
        mOrderSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on a row sets that row's state image to img_pay_select and the other row's to
        // img_pay_no. After any tap, exactly one row shows as selected.
        if (v == payWx) {
            payWxState.setImageResource(R.drawable.img_pay_select);
            payZfbState.setImageResource(R.drawable.img_pay_no);
        }
        if (v == payZfb) {
            payWxState.setImageResource(R.drawable.img_pay_no);
            payZfbState.setImageResource(R.drawable.img_pay_select);
        }
        if (v == mOrderSubmit) {

        }
    }

    @Override
    public String setupToolBarTitle() {
        return "提交订单";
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
