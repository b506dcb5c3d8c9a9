/*
 * Payment screen titled with a water-fee label. Its views are bound by ButterKnife from
 * activity_prepay, and the toolbar hooks from MyTooBarActivity set the title, a back button and a
 * right-side text link. Submitting opens PayOrderActivity, and the right text opens
 * BillRecordActivity. The community, room, balance and amount views are bound but not read or
 * filled by this class, so nothing entered is passed on to the next screen.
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

public class PrepayActivity extends MyTooBarActivity {
    @InjectView(R.id.tv_prepay_community)
    TextView mPrepayCommunity;
    @InjectView(R.id.tv_prepay_room)
    TextView mPrepayRoom;
    @InjectView(R.id.tv_prepay_remainder)
    TextView mPrepayRemainder;
    @InjectView(R.id.tv_prepay_money)
    EditText mPrepayMoney;
    @InjectView(R.id.tv_prepay_submit)
    TextView mPrepaySubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay);
        // Injection must follow setContentView so the layout's views exist, and must precede
        // initView, which uses mPrepaySubmit.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // The submit tap only starts PayOrderActivity; it attaches no extras and does no
        // validation.
        mPrepaySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrepayActivity.this, PayOrderActivity.class));
            }
        });
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("详单");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PrepayActivity.this, BillRecordActivity.class));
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
