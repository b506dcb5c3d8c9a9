/*
 * Prestore (advance payment) screen built from activity_prestore_pay. ButterKnife binds its views,
 * and the MyTooBarActivity hooks set the title, back button and a right-side text link. The submit
 * button opens PayOrderActivity, and the right text opens BillRecordActivity, both without extras.
 * The community, room and amount views are bound but never read here, so the amount typed does not
 * travel to the order screen.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;

public class PrestorePayActivity extends MyTooBarActivity {
    @InjectView(R.id.tv_pay_prestore_community)
    TextView mPayCommunity;
    @InjectView(R.id.tv_pay_prestore_room)
    TextView mPayRoom;
    @InjectView(R.id.tv_pay_prestore)
    EditText mPayMoney;
    @InjectView(R.id.tv_prestore_submit)
    TextView mPaySubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestore_pay);
        // Must run after setContentView and before initView, which attaches a listener to
        // mPaySubmit.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Starts the order screen unconditionally; an empty amount field does not block it.
        mPaySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrestorePayActivity.this, PayOrderActivity.class));
            }
        });
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("详单");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrestorePayActivity.this, BillRecordActivity.class));
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "预存";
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
