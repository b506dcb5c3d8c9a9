/*
 * Shows the water fee screen and routes the user onward from it. After the layout is set and the
 * views are injected, a tap on the submit view opens PayOrderActivity. The toolbar's right text
 * opens BillRecordActivity. Neither intent carries extras, so the next screen receives nothing
 * from this one.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;

public class PaymentWaterActivity extends MyTooBarActivity {

    @InjectView(R.id.tv_pay_water_community)
    TextView mPayCommunity;
    @InjectView(R.id.tv_pay_water_room)
    TextView mPayRoom;
    @InjectView(R.id.tv_water_money)
    TextView mWaterMoney;
    @InjectView(R.id.tv_water_submit)
    TextView mPaySubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_water);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Only the submit view gets a listener. The community, room and money views are injected
        // but never written here, so they keep the text from the layout.
        mPaySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentWaterActivity.this, PayOrderActivity.class));
            }
        });
    }


    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("详单");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaymentWaterActivity.this, BillRecordActivity.class));
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "水费";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The left button gets the back icon, and a tap on it simply calls onBackPressed.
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
