/*
 * Screen for prepaying the fee for half a year or a full year. Two option views act as a toggle:
 * the tapped one gets main_red text on half_shape and the other gets text_hui9 on one_shape, while
 * submit starts PayOrderActivity. The choice lives only in the views' colours and backgrounds; no
 * field records it, and nothing is passed to the next screen.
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

public class PropertyPrepayYear extends MyTooBarActivity implements View.OnClickListener {

    @InjectView(R.id.tv_property_prepay_year_community)
    TextView propertyCommunity;
    @InjectView(R.id.tv_property_prepay_year_room)
    TextView propertyRoom;
    @InjectView(R.id.tv_property_year_owe)
    TextView propertyOwn;
    @InjectView(R.id.tv_property_prepay_year_half)
    TextView propertyHalf;
    @InjectView(R.id.tv_property_prepay_year_one)
    TextView propertyOne;
    @InjectView(R.id.tv_property_prepay_year_money)
    TextView propertyMoney;
    @InjectView(R.id.tv_property_prepay_year_submit)
    TextView propertySubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_prepay_year);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Only these three views get the click listener, so onClick handles no other view.
        propertySubmit.setOnClickListener(this);
        propertyHalf.setOnClickListener(this);
        propertyOne.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both branches restyle both options, so after any tap exactly one of them looks selected;
        // before the first tap this code sets neither style.
        if(v==propertyHalf){
            propertyHalf.setTextColor(getResources().getColor(R.color.main_red));
            propertyHalf.setBackgroundResource(R.drawable.half_shape);
            propertyOne.setTextColor(getResources().getColor(R.color.text_hui9));
            propertyOne.setBackgroundResource(R.drawable.one_shape);
        }
        if(v==propertyOne){
            propertyOne.setTextColor(getResources().getColor(R.color.main_red));
            propertyOne.setBackgroundResource(R.drawable.half_shape);
            propertyHalf.setTextColor(getResources().getColor(R.color.text_hui9));
            propertyHalf.setBackgroundResource(R.drawable.one_shape);
        }
        // Submit opens PayOrderActivity whether or not an option was tapped.
        if(v==propertySubmit){
            startActivity(new Intent(PropertyPrepayYear.this, PayOrderActivity.class));
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "物业车位管理费";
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
