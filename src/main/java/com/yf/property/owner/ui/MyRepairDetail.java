/*
 * Shows one repair request with its staff handling result and evaluation, and lets the owner
 * submit an evaluation while the request awaits one. onCreate reads the status type, request id,
 * feedback flag and kind list from the starting Intent and asks RepairDao for the detail. When
 * onRequestSuccess receives code 1 it copies dao.getRepair() into repair and calls initView, which
 * fills the fields and, by status, shows the staff and evaluate sections through initProperty and
 * initEvaluate. Image taps open SpaceImageDetailActivity with the tapped view's position, size and
 * URL. For status 2 the toolbar's right text submits the chosen level and text, and request code 2
 * closes the screen.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.RepairDao;
import com.yf.property.owner.ui.model.Kind;
import com.yf.property.owner.ui.model.Repair;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as click listener for the yes/no buttons and for each image view that has a picture;
 * onClick tells them apart by identity.
 */
public class MyRepairDetail extends MyTooBarActivity implements View.OnClickListener {
	@InjectView(R.id.tv_repair_schedule)
	TextView myRepairSchedule;
	@InjectView(R.id.tv_repair_time)
	TextView myRepairTime;
	@InjectView(R.id.tv_repair_type)
	TextView myRepairType;
	@InjectView(R.id.tv_repair_total)
	TextView myRepairTotal;
	@InjectView(R.id.tv_repair_content)
	TextView myRepairContent;
	@InjectView(R.id.ll_repair_img)
	LinearLayout llRepairImg;
	@InjectView(R.id.iv_repair_img_one)
	ImageView myRepairImgOne;
	@InjectView(R.id.iv_repair_img_two)
	ImageView myRepairImgTwo;
	@InjectView(R.id.iv_repair_img_three)
	ImageView myRepairImgThree;
	@InjectView(R.id.ll_repair_property)
	LinearLayout myRepairProperty;
	@InjectView(R.id.tv_property_name)
	TextView propertyName;
	@InjectView(R.id.tv_property_mobile)
	TextView propertyMobile;
	@InjectView(R.id.tv_property_time)
	TextView propertyTime;
	@InjectView(R.id.tv_property_content)
	TextView propertyContent;
	@InjectView(R.id.ll_property_img)
	LinearLayout llPropertyImg;
	@InjectView(R.id.iv_property_img_one)
	ImageView propertyImgOne;
	@InjectView(R.id.iv_property_img_two)
	ImageView propertyImgTwo;
	@InjectView(R.id.iv_property_img_three)
	ImageView propertyImgThree;
	@InjectView(R.id.ll_repair_evaluate)
	LinearLayout myRepairEvaluate;
	@InjectView(R.id.tv_repair_yes)
	TextView repairYes;
	@InjectView(R.id.tv_repair_no)
	TextView repairNo;
	@InjectView(R.id.tv_repair_evaluate_content)
	EditText repairEvaluateContent;

	/**
	 * Status code from the Intent; it picks the sections initView shows and decides whether the
	 * toolbar offers submission.
	 */
	private String type;
	
	String repairDemandId = "";
	String isFeedback = "";
	/**
	 * Starts as an empty Repair and is replaced by the DAO's result before initView reads it.
	 */
	Repair repair = new Repair();
	RepairDao dao;
	/**
	 * Level sent with the evaluation: "0" after tapping repairYes, "1" after repairNo; the default
	 * "0" matches repairYes when the user taps neither.
	 */
	String evaluateLevel = "0";
	/**
	 * Replaced in onCreate by the Intent's serialized list, which can be null; initView checks for
	 * that before joining names.
	 */
	List<Kind> kinds = new ArrayList<Kind>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repair_detail);
		// Injection must come after setContentView so the ids exist, and before any callback
		// touches the view fields.
		ButterKnife.inject(this);
		// 类型定义 0=待处理 1=处理中 2=待评价 3=已结束
		type = getIntent().getStringExtra("type");
		repairDemandId = getIntent().getStringExtra("repairDemandId");
		isFeedback = getIntent().getStringExtra("isFeedback");
		kinds = (List<Kind>) getIntent().getSerializableExtra("kinds");
		dao = new RepairDao(this);
		// The progress indicator stays up until onRequestSuccess hides it; the views are filled
		// only once the reply arrives.
		showProgress(true);
		dao.repairDetail(repairDemandId);
	}

	/**
	 * Call only after repair holds fetched data, since it parses createTime as a long and reads
	 * the request state from it.
	 */
	private void initView() {
		if ("0".equals(type)) {
			myRepairSchedule.setText("待处理");
		} else if ("1".equals(type)) {
			myRepairSchedule.setText("处理中");
			// In progress shows the staff section only when the feedback flag is "1".
			if(isFeedback.equals("1")){
				myRepairProperty.setVisibility(View.VISIBLE);
				initProperty();
			}
		} else if ("2".equals(type)) {
			myRepairSchedule.setText("待评价");
			// Awaiting evaluation shows the staff result and the editable evaluate section, and
			// only in this branch do the yes/no buttons get a click listener.
			myRepairProperty.setVisibility(View.VISIBLE);
			myRepairEvaluate.setVisibility(View.VISIBLE);
			initProperty();
			repairYes.setOnClickListener(this);
			repairNo.setOnClickListener(this);
		} else if ("3".equals(type)) {
			myRepairSchedule.setText("已结束");
			// Finished shows the result and the stored evaluation only when the request state is
			// "0"; the EditText is disabled so the saved text stays read-only.
			if (repair.getRequestState().equals("0")) {
				myRepairProperty.setVisibility(View.VISIBLE);
				myRepairEvaluate.setVisibility(View.VISIBLE);
				repairEvaluateContent.setEnabled(false);
				initProperty();
				initEvaluate();
			}
		}
		// createTime must hold a numeric string; it is parsed to a long and formatted by
		// AndroidUtil.getDateToString.
		myRepairTime.setText(AndroidUtil.getDateToString(Long.parseLong(repair.getCreateTime())));
		String strKind = "";
		// Names are joined with a space after each, so kinds named A and B give "A B "; a null or
		// empty list leaves the type text empty.
		if (kinds != null && kinds.size() > 0) {
			for (int i = 0; i < kinds.size(); i++) {
				strKind = strKind + kinds.get(i).getKindName() + " ";
			}
		}
		myRepairType.setText(strKind);
		myRepairTotal.setText(repair.getMaintenanceCosts());
		myRepairContent.setText(repair.getContent());
		// 图片
		if (dao.getRepairDemandPicList() == null || dao.getRepairDemandPicList().size() == 0) {
			llRepairImg.setVisibility(View.GONE);
		}
		// Up to three request pictures are loaded, each showing yf_mr_img until it arrives, and
		// pictures past the third are not shown. Views two and three are made visible only when
		// their picture exists, and each view gets a click listener only when it has an image.
		if (dao.getRepairDemandPicList().size() > 0) {
			Arad.imageLoader.load(dao.getRepairDemandPicList().get(0).getOriginalImg())
					.placeholder(R.drawable.yf_mr_img).into(myRepairImgOne);

			myRepairImgOne.setOnClickListener(this);
		}
		if (dao.getRepairDemandPicList().size() > 1) {
			myRepairImgTwo.setVisibility(View.VISIBLE);
			Arad.imageLoader.load(dao.getRepairDemandPicList().get(1).getOriginalImg()).placeholder(R.drawable.yf_mr_img)
					.into(myRepairImgTwo);
			myRepairImgTwo.setOnClickListener(this);
		}
		if (dao.getRepairDemandPicList().size() > 2) {
			myRepairImgThree.setVisibility(View.VISIBLE);
			Arad.imageLoader.load(dao.getRepairDemandPicList().get(2).getOriginalImg()).placeholder(R.drawable.yf_mr_img)
					.into(myRepairImgThree);
			myRepairImgThree.setOnClickListener(this);
		}
	}

	/**
	 * Fills the staff section from repair and loads up to three result pictures into the property
	 * image views, following the same rules as the request pictures in initView.
	 */
	private void initProperty() {
		propertyName.setText(repair.getStaffName());
		propertyMobile.setText(repair.getStaffMobile());
		// handleTime can be null or empty, and in that case the time text is left unchanged.
		if(repair.getHandleTime() != null && !repair.getHandleTime().equals("")){
			propertyTime.setText(AndroidUtil.getDateToString(Long.parseLong(repair.getHandleTime())));
		}
		propertyContent.setText(repair.getResult());
		// 图片
		if (dao.getRepairDemandResultPicList() == null || dao.getRepairDemandResultPicList().size() == 0) {
			llPropertyImg.setVisibility(View.GONE);
		}
		if (dao.getRepairDemandResultPicList().size() > 0) {
			Arad.imageLoader.load(dao.getRepairDemandResultPicList().get(0).getOriginalImg())
					.placeholder(R.drawable.yf_mr_img).into(propertyImgOne);
			propertyImgOne.setOnClickListener(this);
		}
		if (dao.getRepairDemandResultPicList().size() > 1) {
			propertyImgTwo.setVisibility(View.VISIBLE);
			Arad.imageLoader.load(dao.getRepairDemandResultPicList().get(1).getOriginalImg())
					.placeholder(R.drawable.yf_mr_img).into(propertyImgTwo);
			propertyImgTwo.setOnClickListener(this);
		}
		if (dao.getRepairDemandResultPicList().size() > 2) {
			propertyImgThree.setVisibility(View.VISIBLE);
			Arad.imageLoader.load(dao.getRepairDemandResultPicList().get(2).getOriginalImg())
					.placeholder(R.drawable.yf_mr_img).into(propertyImgThree);
			propertyImgThree.setOnClickListener(this);
		}
	}

	/**
	 * Shows only the stored choice: level "1" hides repairYes and styles repairNo as selected with
	 * btn_shap and white text; any other level hides repairNo.
	 */
	private void initEvaluate() {
		if (repair.getEvaluateLevel().equals("1")) {
			repairYes.setVisibility(View.GONE);
			repairNo.setBackgroundResource(R.drawable.btn_shap);
			repairNo.setTextColor(getResources().getColor(R.color.white));
		} else {
			repairNo.setVisibility(View.GONE);
		}
		repairEvaluateContent.setText(repair.getEvaluateContent());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ViewGroup.LayoutParams para = myRepairImgOne.getLayoutParams();
		// Runs on every focus change and makes all six image views squares one third of the screen
		// width minus 25 px; on a 1080 px wide screen that is 1080 / 3 - 25 = 335 px. All six
		// views share the one LayoutParams object taken from myRepairImgOne.
		int width = getResources().getDisplayMetrics().widthPixels / 3 - 25;
		para.width = width;
		para.height = width;
		myRepairImgOne.setLayoutParams(para);
		myRepairImgTwo.setLayoutParams(para);
		myRepairImgThree.setLayoutParams(para);

		propertyImgOne.setLayoutParams(para);
		propertyImgTwo.setLayoutParams(para);
		propertyImgThree.setLayoutParams(para);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built per click but started only in the image branches; the yes/no
		// branches just restyle the buttons and set evaluateLevel.
		Intent intent = new Intent();
		intent.setClass(this, SpaceImageDetailActivity.class);
		// The two buttons behave as a toggle: the tapped one gets btn_shap with white text and the
		// other gets edit_shap with text_hui6.
		if (v == repairYes) {
			repairYes.setBackgroundResource(R.drawable.btn_shap);
			repairYes.setTextColor(getResources().getColor(R.color.white));
			repairNo.setBackgroundResource(R.drawable.edit_shap);
			repairNo.setTextColor(getResources().getColor(R.color.text_hui6));
			evaluateLevel = "0";
		}
		if (v == repairNo) {
			repairNo.setBackgroundResource(R.drawable.btn_shap);
			repairNo.setTextColor(getResources().getColor(R.color.white));
			repairYes.setBackgroundResource(R.drawable.edit_shap);
			repairYes.setTextColor(getResources().getColor(R.color.text_hui6));
			evaluateLevel = "1";
		}
		// Each image branch passes the view's absolute screen position, its size and the URL of
		// the matching list entry; the index 0, 1 or 2 must match the tapped view.
		if (v == myRepairImgOne) {
			int[] location = new int[2];
			// 获取在整个屏幕内的绝对坐标
			myRepairImgOne.getLocationOnScreen(location);
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);

			intent.putExtra("width", myRepairImgOne.getWidth());
			intent.putExtra("height", myRepairImgOne.getHeight());
			intent.putExtra("imgUrl", dao.getRepairDemandPicList().get(0).getOriginalImg());
			startActivity(intent);
			// Passing 0, 0 turns off the default activity transition animation.
			overridePendingTransition(0, 0);
		}
		if (v == myRepairImgTwo) {
			int[] location = new int[2];
			// 获取在整个屏幕内的绝对坐标
			myRepairImgTwo.getLocationOnScreen(location);
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);

			intent.putExtra("width", myRepairImgTwo.getWidth());
			intent.putExtra("height", myRepairImgTwo.getHeight());
			intent.putExtra("imgUrl", dao.getRepairDemandPicList().get(1).getOriginalImg());
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
		if (v == myRepairImgThree) {
			int[] location = new int[2];
			// 获取在整个屏幕内的绝对坐标
			myRepairImgThree.getLocationOnScreen(location);
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);

			intent.putExtra("width", myRepairImgThree.getWidth());
			intent.putExtra("height", myRepairImgThree.getHeight());
			intent.putExtra("imgUrl", dao.getRepairDemandPicList().get(2).getOriginalImg());
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
		if (v == propertyImgOne) {
			int[] location = new int[2];
			// 获取在整个屏幕内的绝对坐标
			propertyImgOne.getLocationOnScreen(location);
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);

			intent.putExtra("width", propertyImgOne.getWidth());
			intent.putExtra("height", propertyImgOne.getHeight());
			intent.putExtra("imgUrl", dao.getRepairDemandResultPicList().get(0).getOriginalImg());
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
		if (v == propertyImgTwo) {
			int[] location = new int[2];
			// 获取在整个屏幕内的绝对坐标
			propertyImgTwo.getLocationOnScreen(location);
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);

			intent.putExtra("width", propertyImgTwo.getWidth());
			intent.putExtra("height", propertyImgTwo.getHeight());
			intent.putExtra("imgUrl", dao.getRepairDemandResultPicList().get(1).getOriginalImg());
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
		if (v == propertyImgThree) {
			int[] location = new int[2];
			// 获取在整个屏幕内的绝对坐标
			propertyImgThree.getLocationOnScreen(location);
			intent.putExtra("locationX", location[0]);
			intent.putExtra("locationY", location[1]);

			intent.putExtra("width", propertyImgThree.getWidth());
			intent.putExtra("height", propertyImgThree.getHeight());
			intent.putExtra("imgUrl", dao.getRepairDemandResultPicList().get(2).getOriginalImg());
			startActivity(intent);
			overridePendingTransition(0, 0);
		}

	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		// The progress indicator is hidden for every request code before the code is checked.
		showProgress(false);
		// Code 1 is treated as the detail reply; repair must be replaced before initView so the
		// views show the fetched data.
		if (requestCode == 1) {
			repair = dao.getRepair();
			initView();
		}
		// Code 2 closes the activity.
		if(requestCode == 2){
			finish();
		}
	}

	/**
	 * Offers submission only for status "2"; for any other status it returns false and attaches no
	 * handler.
	 */
	@Override
	public boolean setupToolBarRightText(TextView mRightText) {
		// 0=待处理 1=处理中 2=待评价 3=已结束
		if ("2".equals(type)) {
			mRightText.setText("完成");
			mRightText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The content is trimmed before the empty check, so whitespace-only input
					// shows the toast and sends nothing.
					if (TextUtils.isEmpty(repairEvaluateContent.getText().toString().trim())) {
						MessageUtils.showShortToast(MyRepairDetail.this, "请添加评价内容");
					} else {
						//调用完成接口
						showProgress(true);
						// Sends the request id from the fetched repair, the current evaluateLevel
						// and the trimmed text.
						dao.repairEvaluate(repair.getRepairDemandId(), evaluateLevel, repairEvaluateContent.getText().toString().trim());
					}
				}
			});
			return true;
		}
		return false;
	}

	@Override
	public String setupToolBarTitle() {
		return "报修详情";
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
