/*
 * Home screen of the elder-care section. onCreate starts an article request and an advertisement
 * request, and the shared onRequestSuccess and onRequestFaild callbacks act on the result: code 0
 * is articles, 3 is the health login and 5 is advertisements. When ads arrive, or a request fails
 * while ads are still pending, initAdvertisement builds the carousel pages and indicator dots and
 * starts one background thread. That thread posts the current page index to viewHandler every five
 * seconds and advances the shared counter. Touches on the pager pause it through isContinue, and
 * page selections resync the counter.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.AdvertisementDao;
import com.yf.property.owner.dao.HealthyDao;
import com.yf.property.owner.dao.NurseDao;
import com.yf.property.owner.ui.adapter.NursingAdapter;
import com.yf.property.owner.ui.adapter.CarouselPagerAdapter;
import com.yf.property.owner.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NursingCareActivity extends MyTooBarActivity implements Runnable, View.OnClickListener{
	@InjectView(R.id.viewGroup) ViewGroup group;
	@InjectView(R.id.viewpager) ViewPager mViewPager;
	@InjectView(R.id.ll_nurse_care) LinearLayout nurseCare;
	@InjectView(R.id.ll_nurse_health) LinearLayout nurseHealth;
	@InjectView(R.id.ll_nurse_alarm) LinearLayout nurseAlarm;
	@InjectView(R.id.ll_nurse_file) LinearLayout nurseFile;
	@InjectView(R.id.tv_nurse_more) TextView mNurseMore;
	@InjectView(R.id.lv_nurse_list) NoScrollListview mNurseListView;
	private CarouselPagerAdapter mAdapter;
	private List<View> mViewPicture;
	private ImageView[] mImageViews = null;
	private ImageView imageView = null;
	/**
	 * Index of the page the carousel shows next. Both the rotation thread and the UI thread's page
	 * listener write it, so it is atomic.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Set from touch events on the UI thread and read in the rotation thread. volatile makes each
	 * change visible to the other thread without locking.
	 */
	private volatile boolean isContinue = true;
	private Thread rotation; //轮询线程，只开一个；页面销毁时中断它结束轮询
	private NursingAdapter nursingAdapter;
	NurseDao dao;
	HealthyDao healthyDao;
	AdvertisementDao advertisementDao;
	int nurseLoginPending = 0; //记录是否要在登录成功后跳到健康档案
	int adPending = 0; //标记广告是否尚未加载；
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nurs_care);
		ButterKnife.inject(this);
		dao = new NurseDao(this);
		healthyDao = new HealthyDao(this);
		advertisementDao = new AdvertisementDao(this);
		showProgress(true);
		// The result arrives as code 0, which fills nursingAdapter.
		dao.queryArticleList("0", 1);
		advertisementDao.requestAdvertisement("PPT_AGED_CARE_TOP");
		adPending = 1;
		initView();
	}
	private void initView(){
		nurseCare.setOnClickListener(this);
		nurseHealth.setOnClickListener(this);
		nurseAlarm.setOnClickListener(this);
		nurseFile.setOnClickListener(this);
		mNurseMore.setOnClickListener(this);
		
		nursingAdapter = new NursingAdapter(this);
		mNurseListView.setAdapter(nursingAdapter);
		mNurseListView.setFocusable(false);
		mNurseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent();
				i.setClass(NursingCareActivity.this, NursingArticleActivity.class);
				// position indexes straight into the DAO's list, so this relies on the adapter
				// holding that same list, which it is given on code 0.
				i.putExtra("articleId", dao.getArticleList().get(position).getId());
				startActivity(i);
			}
		});
	}
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		if(requestCode == 0){
			nursingAdapter.setData(dao.getArticleList());
		}if(requestCode == 3){
			// Clearing the flag here stops a later, unrelated failure from also opening the login
			// page.
			nurseLoginPending = 0;
			Intent i = new Intent();
			i.setClass(this, NurseHealthFile.class);
			i.putExtra("oldPeople", healthyDao.getOldPeople());
			startActivity(i);
		}if(requestCode == 5){
			// Clearing adPending stops a later failure from building the carousel a second time.
			initAdvertisement();
			adPending = 0;
		}
	}
	
	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		super.onRequestFaild(errorNo, errorMessage);
		showProgress(false);
		// The failure callback carries no request code, so the pending flags decide the response.
		// While a silent login is pending, any failure opens the login page.
		if(nurseLoginPending == 1){ //静默登录失败时跳至健康档案登录页面
			nurseLoginPending = 0;
			Intent i = new Intent();
			i.setClass(this, NurseLoginActivity.class);
			startActivity(i);
		}if(adPending ==1){
			// With ads still pending, a failure of either request builds the carousel from
			// whatever the ad list holds. An empty list falls back to the single placeholder page.
			initAdvertisement();
			adPending = 0;
		}
	}
	
	private void initAdvertisement(){
		ViewGroup.LayoutParams para = mViewPager.getLayoutParams();
		// The height is half the screen width (a shift right by one). For example, 1080 px wide
		// gives 540 px, a 2:1 banner.
		para.height = getResources().getDisplayMetrics().widthPixels >> 1;
		mViewPager.setLayoutParams(para);
		
		// 图片资源

		mImageViews = new ImageView[advertisementDao.getAdvertisementList().size()];

		mViewPicture = new ArrayList<View>();

		//加载图片集合
		if(advertisementDao.getAdvertisementList().size()>0){
			for (int i = 0; i < advertisementDao.getAdvertisementList().size(); i++) {
				
				ImageView img = new ImageView(this);
				LinearLayout.LayoutParams image_params=new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				img.setLayoutParams(image_params);
				img.setScaleType(ImageView.ScaleType.FIT_XY);

				Arad.imageLoader.load(advertisementDao.getAdvertisementList().get(i).getImgUrl())
						.placeholder(R.drawable.yf_mr_img).into(img);
				mViewPicture.add(img);

				imageView = new ImageView(this);
				// Dots are 20×20 px with 5 px padding. The first dot starts selected to match page
				// 0.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
				imageView.setPadding(5, 5, 5, 5);
				mImageViews[i] = imageView;
				if (i == 0) {
					mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_select);
				} else {
					mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_noselect);
				}
				group.addView(mImageViews[i]);
			}
		}else{
			ImageView img = new ImageView(this);
			img.setBackgroundResource(R.drawable.yf_mr_img);
			mViewPicture.add(img);
		}

		mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
		
		mAdapter = new CarouselPagerAdapter(mViewPicture);

		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnTouchListener(new GuideOnTouchListener());

		// 开启轮询（广告回复前文章请求失败时这里会走两次，只开一个线程）
		if (rotation == null) {
			rotation = new Thread(this);
			rotation.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting ends run in one of two ways: a sleeping thread gets InterruptedException
		// and returns, and a looping thread sees the flag in its while condition.
		if (rotation != null) {
			rotation.interrupt();
		}
	}
	@Override
	public void onClick(View v) {
		// One Intent is shared by every branch. v equals at most one field, so at most one screen
		// starts, and the file tile may start none while its silent login runs.
		Intent i = new Intent();
		if(v == nurseCare){
			i.setClass(this, NurseCareActivity.class);
			i.putExtra("type", "0");
			startActivity(i);
		}
		if(v == nurseHealth){
			i.setClass(this, NurseCareActivity.class);
			i.putExtra("type", "1");
			startActivity(i);
		}
		if(v == nurseAlarm){
			i.setClass(this, OneCallActivity.class);
			startActivity(i);
		}
		if(v == nurseFile){
			String username = Arad.preferences.getString("nurseName");
			String password = Arad.preferences.getString("nursePsw");
			// When both credentials are saved, it logs in silently and waits for code 3 or a
			// failure instead of showing the login screen.
			if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
				i.setClass(this, NurseLoginActivity.class);
				startActivity(i);
			}else{
				nurseLoginPending = 1;
				healthyDao.healthyLogin(username,password);
			}
			
		}
		if(v == mNurseMore){
			i.setClass(this, NurseCareActivity.class);
			i.putExtra("type", "0");
			startActivity(i);
		}
		
	}
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int arg0) {

			// Keeps the rotation in step with manual swipes: the next tick posts this page, then
			// advances from it.
			what.getAndSet(arg0);

			// After the loop exactly one dot shows as selected, the one for arg0, and every other
			// dot is reset.
			for (int i = 0; i < mImageViews.length; i++) {

				mImageViews[arg0].setBackgroundResource(R.drawable.ic_viewpager_select);

				if (arg0 != i) {

					mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_noselect);

				}
			}
		}
	}

	/**
	 * Moves to the next index and wraps to 0 past the last dot. For example, with 3 ads, 2 becomes
	 * 3, then 3 − 3 = 0.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > mImageViews.length - 1) {
			what.getAndAdd(-mImageViews.length);
		}

	}

	/**
	 * Created in a field initializer, so it is bound to the UI thread's looper and handleMessage
	 * may touch the pager. msg.what carries the page index.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};
	
	private final class GuideOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// DOWN and MOVE pause rotation; UP and any other action, such as CANCEL, resume it.
			// Returning false lets the pager still treat the touch as a swipe.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				isContinue = false;
				break;
			case MotionEvent.ACTION_UP:
				isContinue = true;
				break;
			default:
				isContinue = true;
				break;
			}
			return false;
		}
	}

	@Override
	public void run() {
		// Each tick posts the index, advances it, then sleeps 5 s. The first tick posts page 0,
		// which is already showing.
		while (!Thread.currentThread().isInterrupted()) {
			if (isContinue) {
				try {

					viewHandler.sendEmptyMessage(what.get());
					whatOption();
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
	@Override
	public String setupToolBarTitle() {
		return "养老服务";
	}
	
	@Override
	public boolean setupToolBarLeftButton(ImageView leftButton) {
		leftButton.setImageResource(R.drawable.toolbar_back);
		leftButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				NursingCareActivity.this.onBackPressed();
			}
		});
		return true;
	}
}
