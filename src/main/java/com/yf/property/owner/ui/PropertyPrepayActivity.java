/*
 * Screen for prepaying the property and parking management fee over a chosen number of quarters.
 * initView fills a picker with five quarter options and sends clicks on four views to onClick,
 * which opens or closes the quarter panel, copies the picked text into the choice field on
 * confirm, or starts PayOrderActivity on submit. quarterText is the state shared by the picker
 * listener, which writes it, and the confirm button, which reads it. The toolbar gets a title, a
 * back button and a right-hand text that opens BillRecordActivity.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.view.ScrollerNumberPicker;

import java.util.ArrayList;

public class PropertyPrepayActivity extends MyTooBarActivity implements View.OnClickListener  {

    @InjectView(R.id.tv_property_prepay_community)
    TextView propertyCommunity;
    @InjectView(R.id.tv_property_prepay_room)
    TextView propertyRoom;
    @InjectView(R.id.tv_property_owe)
    TextView propertyOwn;
    @InjectView(R.id.tv_property_prepay_choice_quarter)
    TextView propertyChoiceQuarter;
    @InjectView(R.id.tv_property_prepay_money)
    TextView propertyMoney;
    @InjectView(R.id.tv_property_prepay_submit)
    TextView propertySubmit;
    @InjectView(R.id.ll_quarter_list)
    RelativeLayout mQuarterList;
    @InjectView(R.id.tv_quarter_exit)
    TextView mQuarterExit;
    @InjectView(R.id.tv_quarter_submit)
    TextView mQuarterSubmit;
    @InjectView(R.id.id_quarter_select)
    ScrollerNumberPicker mQuarterWv;

    /**
     * Text from the picker's last endSelect call; it stays null until the picker reports one.
     */
    private String quarterText;
    /**
     * Option labels from 3 to 7 quarters; index 1, used as the default below, is the 4-quarter
     * entry.
     */
    private ArrayList<String> quarterList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_prepay);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        quarterList.add("3个季度");
        quarterList.add("4个季度");
        quarterList.add("5个季度");
        quarterList.add("6个季度");
        quarterList.add("7个季度");
        propertyChoiceQuarter.setOnClickListener(this);
        propertySubmit.setOnClickListener(this);
        mQuarterExit.setOnClickListener(this);
        mQuarterSubmit.setOnClickListener(this);

        // The data is set before setDefault, so index 1 refers to an entry of this list.
        mQuarterWv.setData(quarterList);

        // quarterText changes when a scroll ends; the listener is set before setDefault, so the
        // default is reported to it too.
        mQuarterWv.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                quarterText = text;
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        mQuarterWv.setDefault(1);
    }


    @Override
    public void onClick(View v) {
        // Views are compared by identity; the checks are separate ifs, but any one click matches
        // at most one of these views.
        if (v == propertyChoiceQuarter) {
            mQuarterList.setVisibility(View.VISIBLE);
        }

        // Submit opens PayOrderActivity without passing the picked quarters or propertyMoney
        // along.
        if (v == propertySubmit) {
            startActivity(new Intent(PropertyPrepayActivity.this, PayOrderActivity.class));
        }

        if (v == mQuarterExit) {
            mQuarterList.setVisibility(View.GONE);
        }

        // Confirm copies quarterText into the choice field and hides the panel; exit hides it
        // without copying, so the field keeps its earlier text.
        if (v == mQuarterSubmit) {
            propertyChoiceQuarter.setText(quarterText);
            mQuarterList.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("详单");
        mRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(PropertyPrepayActivity.this, BillRecordActivity.class));
            }
        });
        return true;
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
