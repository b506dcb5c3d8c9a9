/*
 * Collects a booking for one service: a time chosen in a bottom popup, a required description and
 * optional remarks, which are then submitted through CharacteristicServiceDao. The service id and
 * name arrive as intent extras; the name is shown as the project text and is sent again with the
 * request. Each tap on the time field builds a fresh popup holding a TimePicker, and its confirm
 * button writes the picker's formatted string into the time field. The toolbar's right text checks
 * the form and starts the request, and onRequestSuccess closes the screen when it reports code 1.
 */
package com.yf.property.owner.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.CharacteristicServiceDao;
import com.yf.property.owner.view.TimePicker;

public class ServiceAdd extends MyTooBarActivity {
	@InjectView(R.id.tv_service_time)
	TextView mServiceTime;
	@InjectView(R.id.tv_service_project)
	TextView mServiceProject;
	@InjectView(R.id.tv_service_requirement)
	EditText mServiceRequirement;
	@InjectView(R.id.tv_service_remarks)
	EditText mServiceRemarks;
	/**
	 * Both are read from the launching intent and stay null if the caller omits the extra.
	 */
	String serviceId;
	String serviceName;
	@InjectView(R.id.ll_linear)
	LinearLayout linear_layout;

	private Button superman_ok_btn;
	private Button superman_cancel_btn;

	private View mMenuView;

	private TimePicker timePicker;

	private String date_str;

	private String year;

	private String month;

	private String day;
	
	CharacteristicServiceDao dao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_add);
		ButterKnife.inject(this);

		serviceId = getIntent().getStringExtra("serviceId");
		serviceName = getIntent().getStringExtra("serviceName");
		dao = new CharacteristicServiceDao(this);

		initView();
	}

	private void initView() {
		mServiceProject.setText(serviceName);
		mServiceTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showPopupBottom();
			}
		});
	}

	@Override
	public boolean setupToolBarRightText(TextView mRightText) {
		mRightText.setText("完成");
		mRightText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The time is checked untrimmed because this class sets it only from the picker.
				// The requirement is trimmed, so text made only of spaces counts as empty. Remarks
				// may be left empty.
				if(TextUtils.isEmpty(mServiceTime.getText().toString())){
					MessageUtils.showShortToast(ServiceAdd.this, "请选择预约时间");
				}else if(TextUtils.isEmpty(mServiceRequirement.getText().toString().trim())){
					MessageUtils.showShortToast(ServiceAdd.this, "请填写预约内容");
				}else{
					showProgress(true);
					// The arguments go in the order id, requirement, remarks, time, name. The
					// progress indicator stays up until onRequestSuccess hides it.
					dao.requestService(serviceId, mServiceRequirement.getText().toString().trim(), mServiceRemarks.getText().toString().trim(), mServiceTime.getText().toString(), serviceName);
				}
				
			}
		});
		return true;
	}
	
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		if(requestCode == 1){
			finish();
		}
		
	}

	/**
	 * A new view tree, picker and PopupWindow are built on every call, and the button fields are
	 * reassigned to the newest popup's buttons.
	 */
	private void showPopupBottom() {
		mMenuView = LayoutInflater.from(ServiceAdd.this).inflate(
				R.layout.choose_time_bottom_pop, null);
		timePicker = (TimePicker) mMenuView.findViewById(R.id.timePicker);
		superman_ok_btn = (Button) mMenuView.findViewById(R.id.superman_ok_btn);
		superman_cancel_btn = (Button) mMenuView
				.findViewById(R.id.superman_cancel_btn);

		final PopupWindow Pop = new PopupWindow();

		// 设置MenuView
		Pop.setContentView(mMenuView);

		// 设置宽高
		Pop.setWidth(LayoutParams.MATCH_PARENT);
		Pop.setHeight(LayoutParams.WRAP_CONTENT);
		Pop.setFocusable(true);
		// 动画效果
		Pop.setAnimationStyle(R.style.AnimBottom);
		// 背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		Pop.setBackgroundDrawable(dw);

		superman_ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				year = timePicker.getYear();

				month = timePicker.getMonth();

				day = timePicker.getDay();

				// The formatted string is what the completion check reads and what is submitted as
				// the booking time.
				date_str = timePicker.getTime_string();
				mServiceTime.setText(date_str);

				Pop.dismiss();
			}
		});

		superman_cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Pop.dismiss();

			}
		});

		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Releasing a touch above the top edge of pop_layout dismisses the popup. For
				// example, with pop_layout's top at 400px, a release at y=250 closes it, while a
				// release at y=500 inside the panel keeps it open. Returning true consumes every
				// touch that reaches the root view.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						Pop.dismiss();
					}
				}
				return true;
			}
		});
		mMenuView.setFocusable(true);
		mMenuView.setFocusableInTouchMode(true);
		Pop.setFocusable(true);
		// The anchor view only supplies the window to attach to. BOTTOM with CENTER_HORIZONTAL and
		// zero offsets pins the full-width popup to the bottom edge.
		Pop.showAtLocation(linear_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}


	@Override
	public String setupToolBarTitle() {
		return "服务预约";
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
