/*
 * Shows a menu of payment types and opens a separate screen for each row that is tapped. onCreate
 * sets the layout, binds the views with ButterKnife, and only then calls initView to register this
 * activity as the single click listener; reversing the order would set listeners on null fields.
 * onClick tells the sources apart by comparing identity against the bound fields. The property,
 * car and prestore rows all open PropertyPayActivity, electricity opens PrepayActivity, and water
 * opens PaymentWaterActivity. The toolbar hooks supply a fixed title and a back button.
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

/**
 * 房屋缴费类型
 */
public class RoomPayType extends MyTooBarActivity implements View.OnClickListener {

	@InjectView(R.id.tv_room_type_community)
	TextView mRoomTypeCommunity;
	@InjectView(R.id.tv_room_type_room)
	TextView mRoomTypeRoom;
	@InjectView(R.id.rl_type_water)
	RelativeLayout mTypeWater;
	@InjectView(R.id.tv_room_water)
	TextView mRoomWater;
	@InjectView(R.id.rl_type_electric)
	RelativeLayout mTypeElectric;
	@InjectView(R.id.tv_room_electric)
	TextView mRoomElectric;
	@InjectView(R.id.rl_type_property)
	RelativeLayout mTypeProperty;
	@InjectView(R.id.tv_room_property)
	TextView mRoomProperty;
	@InjectView(R.id.rl_type_car)
	RelativeLayout mTypeCar;
	@InjectView(R.id.tv_room_car)
	TextView mRoomCar;
	@InjectView(R.id.rl_type_prestore)
	RelativeLayout mTypePrestore;

	@InjectView(R.id.tv_sdf)
	TextView mPrepayYear;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_pay_type);
		ButterKnife.inject(this);
		initView();
	}

	/**
	 * Only the row layouts and mPrepayYear get the listener. The TextViews inside the rows only display
	 * text, so clicks on them do nothing.
	 */
	private void initView() {

		mTypeWater.setOnClickListener(this);
		mTypeElectric.setOnClickListener(this);

		mTypeProperty.setOnClickListener(this);

		mTypeCar.setOnClickListener(this);
		mTypePrestore.setOnClickListener(this);

		mPrepayYear.setOnClickListener(this);

	}

	/**
	 * The checks are separate ifs rather than else-ifs, but one click has one source view, so at
	 * most one activity starts. A view that matches none of the fields falls through without doing
	 * anything.
	 */
	@Override
	public void onClick(View v) {
		if (v == mTypeWater) {
			startActivity(new Intent(this, PaymentWaterActivity.class));
		}

		if (v == mTypeElectric) {
			startActivity(new Intent(this, PrepayActivity.class));
		}

		if (v == mTypeProperty) {
			startActivity(new Intent(this, PropertyPayActivity.class));
		}

		// The car and prestore rows start exactly the same screen as the property row, with no
		// extra in the Intent to tell the three apart.
		if (v == mTypeCar) {
			startActivity(new Intent(this, PropertyPayActivity.class));
		}

		if (v == mTypePrestore) {
			startActivity(new Intent(this, PropertyPayActivity.class));
		}

		if (v == mPrepayYear) {
			startActivity(new Intent(this, PropertyPrepayYear.class));
		}

	}

	@Override
	public String setupToolBarTitle() {
		return "物业缴费";
	}

	@Override
	public boolean setupToolBarLeftButton(ImageView leftButton) {
		leftButton.setImageResource(R.drawable.toolbar_back);
		// The back arrow goes through onBackPressed, so it behaves like the system back key.
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		return true;
	}

}
