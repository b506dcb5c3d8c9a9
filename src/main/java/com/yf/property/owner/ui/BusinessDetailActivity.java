/*
 * Business detail screen driven by a BusinessDao. onCreate reads the business id from the "bid"
 * extra and requests the details (code 1); the reply fills the texts, the picture pager and the
 * collect label. Tapping the phone row dials the number. Tapping the right title text toggles
 * collection (code 2), and on success the local isCollect flag flips to match. The collect view is
 * not injected; setupToolBarRightText takes it from the title bar when onPostCreate runs.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.utils.AndroidUtil;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.BusinessDao;
import com.yf.property.owner.ui.adapter.CarouselPagerAdapter;
import com.yf.property.owner.ui.model.Business;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情：图片、名称、地址、电话、介绍；标题栏右侧收藏或取消收藏
 */
public class BusinessDetailActivity extends MyTooBarActivity implements View.OnClickListener {
	@InjectView(R.id.vp_business_pic)
	ViewPager mPicPager;
	@InjectView(R.id.tv_business_detail_name)
	TextView mName;
	@InjectView(R.id.tv_business_detail_address)
	TextView mAddress;
	@InjectView(R.id.ll_business_phone)
	LinearLayout mPhone;
	@InjectView(R.id.tv_business_detail_mobile)
	TextView mMobile;
	@InjectView(R.id.tv_business_detail_content)
	TextView mContent;
	TextView mCollect;
	BusinessDao dao;
	/**
	 * Business id from the launching intent; both the detail and the collect requests send it.
	 */
	String bid;
	Business business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_detail);
		ButterKnife.inject(this);
		bid = getIntent().getStringExtra("bid");
		dao = new BusinessDao(this);
		showProgress(true);
		dao.companyDetail(bid);
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		if (requestCode == 1) {
			// The business and its picture list are read from the DAO only after it has parsed the
			// code 1 reply.
			business = dao.getBusiness();
			initView();
		}
		// 收藏或取消成功：改为新的状态
		if (requestCode == 2) {
			// Flips the local flag instead of reloading: "1" becomes "0" and anything else becomes
			// "1", the same rule used when the request was sent.
			business.setIsCollect("1".equals(business.getIsCollect()) ? "0" : "1");
			MessageUtils.showShortToast(this, "1".equals(business.getIsCollect()) ? "收藏成功" : "已取消收藏");
			showCollect();
		}
	}

	private void initView() {
		mName.setText(business.getCompanyName());
		mAddress.setText(business.getAddress());
		mMobile.setText(business.getMobile());
		mContent.setText(business.getContent());
		mPhone.setOnClickListener(this);
		mCollect.setOnClickListener(this);
		showCollect();

		ViewGroup.LayoutParams para = mPicPager.getLayoutParams();
		// The pager height is half the screen width, so a 1080 px wide screen gives 540 px, a 2:1
		// frame.
		para.height = getResources().getDisplayMetrics().widthPixels >> 1;
		mPicPager.setLayoutParams(para);
		List<View> pics = new ArrayList<>();
		for (int i = 0; i < dao.getCompanyPicList().size(); i++) {
			ImageView img = new ImageView(this);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			Arad.imageLoader.load(dao.getCompanyPicList().get(i).getPicUrl())
					.placeholder(R.drawable.yf_mr_img).into(img);
			pics.add(img);
		}
		// With no pictures, the pager still gets one page showing the default image.
		if (pics.size() == 0) {
			ImageView img = new ImageView(this);
			img.setBackgroundResource(R.drawable.yf_mr_img);
			pics.add(img);
		}
		mPicPager.setAdapter(new CarouselPagerAdapter(pics));
	}

	private void showCollect() {
		mCollect.setText("1".equals(business.getIsCollect()) ? "取消收藏" : "收藏");
	}

	@Override
	public void onClick(View v) {
		if (v == mPhone) {
			AndroidUtil.dial(this, business.getMobile());
		}
		if (v == mCollect) {
			// 游客先登录
			if (TextUtils.isEmpty(AppHolder.getInstance().getMember().getMemberId())) {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			} else {
				showProgress(true);
				// The second argument "1" marks a business collect; the third is the new state
				// wanted.
				dao.companyCollect(bid, "1", "1".equals(business.getIsCollect()) ? "0" : "1", "");
			}
		}
	}

	@Override
	public String setupToolBarTitle() {
		return "商家详情";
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

	@Override
	public boolean setupToolBarRightText(TextView mRightText) {
		// 详情到达后才显示收藏状态并可点击
		mCollect = mRightText;
		return true;
	}
}
