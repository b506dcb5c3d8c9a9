/*
 * Shows a menu of three bill categories: water, electricity and property fees. Each row is wired
 * to the activity's own onClick, and each one opens BillRecordActivity with a plain Intent. The
 * back arrow in the toolbar calls onBackPressed.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;

/**
 * 缴费详单
 */
public class BillTypeActivity extends MyTooBarActivity implements View.OnClickListener{

    @InjectView(R.id.rl_bill_water)
    RelativeLayout billWater;
    @InjectView(R.id.rl_bill_electric)
    RelativeLayout billElectric;
    @InjectView(R.id.rl_bill_property)
    RelativeLayout billProperty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_type);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        billWater.setOnClickListener(this);
        billElectric.setOnClickListener(this);
        billProperty.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three branches build the same Intent with no extras, so BillRecordActivity gets
        // nothing that tells it which row was tapped.
        if(v == billWater){
            startActivity(new Intent(this,BillRecordActivity.class));
        }

        if(v == billElectric) {
            startActivity(new Intent(this,BillRecordActivity.class));
        }

        if(v == billProperty) {
            startActivity(new Intent(this,BillRecordActivity.class));
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "缴费详单";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // Sets the back icon and returns true after wiring the button to onBackPressed.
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
