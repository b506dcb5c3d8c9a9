/*
 * Home screen of the owner app: it shows an advertisement carousel, the current community's name,
 * a badge with the notice count and a grid of service tiles. Network replies come back through
 * onRequestSuccess and onRequestFaild, keyed by request code, and drive the carousel build, the
 * community picker popup, the verification result and the badge. The proprietorId field gates most
 * tiles: it is filled from the session, cleared when a verification fails, and re-read whenever
 * the fragment is shown again. A background thread advances the carousel every five seconds by
 * posting page indexes to a main-thread Handler, sharing the what counter and the isContinue flag
 * with the touch and page listeners.
 */
package com.yf.property.owner.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.base.ToolBarFragment;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.dao.AdvertisementDao;
import com.yf.property.owner.dao.CommunityDao;
import com.yf.property.owner.dao.NoticeDao;
import com.yf.property.owner.dao.OwnerDao;
import com.yf.property.owner.ui.ConvenientServiceActivity;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.MyComplaintActivity;
import com.yf.property.owner.ui.MyRepairActivity;
import com.yf.property.owner.ui.MyVisitActivity;
import com.yf.property.owner.ui.NoticeActivity;
import com.yf.property.owner.ui.NursingCareActivity;
import com.yf.property.owner.ui.OneCallActivity;
import com.yf.property.owner.ui.ParkCarActivity;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.adapter.CarouselPagerAdapter;
import com.yf.property.owner.ui.model.Community;
import com.yf.property.owner.view.ScrollerNumberPicker;
import com.yf.property.owner.view.ScrollerNumberPicker.OnSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PropertyFragment extends ToolBarFragment implements Runnable,
		OnClickListener {

	@InjectView(R.id.ll_linear_layout)
	LinearLayout linearLayout;
	@InjectView(R.id.tool_bar_left)
	ImageView leftButton;
	@InjectView(R.id.tool_bar_title)
	TextView toolbarTitle;
	@InjectView(R.id.fragment_down)
	ImageView down;
	@InjectView(R.id.tool_bar_right)
	ImageView rightButton;
	@InjectView(R.id.viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.viewGroup)
	ViewGroup group;

	@InjectView(R.id.ll_property_notice)
	LinearLayout propertyNotice;
	@InjectView(R.id.ll_property_repair)
	LinearLayout propertyRepair;
	@InjectView(R.id.ll_property_service)
	LinearLayout propertyService;
	@InjectView(R.id.ll_property_pay)
	LinearLayout propertyPay;
	@InjectView(R.id.ll_property_car)
	LinearLayout propertyCar;
	@InjectView(R.id.ll_property_complaint)
	LinearLayout propertyComplaint;
	@InjectView(R.id.ll_property_call)
	LinearLayout propertyCall;
	@InjectView(R.id.ll_property_nurs)
	LinearLayout propertyNurs;
	@InjectView(R.id.ll_property_visit)
	LinearLayout propertyVisit;
	@InjectView(R.id.ll_property_medical)
	LinearLayout propertyMedical;
	@InjectView(R.id.tv_notice_num)
	TextView noticeNum;
	
	
	/**
	 * One popup instance is reused for every opening of the community picker; showPopupBottom
	 * replaces its content view each time.
	 */
	PopupWindow Pop= new PopupWindow();
	private ScrollerNumberPicker communitySnp;
	private TextView  communityExit;
	private TextView  communitySubmit;
	AdvertisementDao advertisementDao;
	CommunityDao communityDao;
	OwnerDao ownerDao;
	NoticeDao noticeDao;
	/**
	 * Parallel lists: communityName.get(i) is the display name of communities.get(i), and both are
	 * indexed by communityIndex on submit.
	 */
	List<Community> communities = new ArrayList<Community>();
	List<String> communityName = new ArrayList<String>();
	private View mMenuView;
	/**
	 * Empty means the owner has no verified property in the current community, which makes onClick
	 * show a toast instead of opening a service screen.
	 */
	String proprietorId = "";
	/**
	 * Set to 1 while a verification request is pending, so its failure clears proprietorId.
	 */
	int verifyPending = 0;

	private CarouselPagerAdapter mAdapter;
	private List<View> mViewPicture;
	/**
	 * One indicator dot per advertisement, in page order; onPageSelected and whatOption both rely
	 * on its length matching the adapter's page count.
	 */
	private ImageView[] mImageViews = null;
	private ImageView imageView = null;
	/**
	 * Index of the next page to show, written by the carousel thread and by onPageSelected on the
	 * main thread, hence atomic.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Cleared while a finger is on the pager so the carousel thread stops sending page changes;
	 * volatile because it is read on the carousel thread.
	 */
	private volatile boolean isContinue = true;
	/**
	 * The thread running the carousel loop in run(), or null. onDestroyView ends it.
	 */
	private Thread carousel;
	/**
	 * Set to 1 while the advertisement request is out, so either its success or any failure builds
	 * the carousel exactly once.
	 */
	int adPending = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		advertisementDao = new AdvertisementDao(this);
		communityDao = new CommunityDao(this);
		noticeDao= new NoticeDao(this);
		ownerDao = new OwnerDao(this);
		// Only a non-empty session value replaces the initial empty string.
		if(!TextUtils.isEmpty(AppHolder.getInstance().getCommunity().getProprietorId())){
			proprietorId = AppHolder.getInstance().getCommunity().getProprietorId();
		}
		// The carousel is built from the reply in onRequestSuccess (code 5) or, if a request fails
		// first, in onRequestFaild.
		advertisementDao.requestAdvertisement("PPT_HOME_TOP");
		adPending = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_property, container,
				false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Interrupting the thread ends run()'s loop, and removing queued messages keeps
		// handleMessage from touching mViewPager after its view is gone.
		if (carousel != null) {
			carousel.interrupt();
			carousel = null;
		}
		viewHandler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The badge count is only requested for a verified owner; the reply arrives as request
		// code 3.
		if(!TextUtils.isEmpty(proprietorId)){
			showProgress(true);
			noticeDao.queryPropertyNoticeNum(AppHolder.getInstance().getCommunity().getId(),
					AppHolder.getInstance().getCommunity().getProprietorId());
		}
		
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Runs when the fragment is shown again. An empty value clears proprietorId, as the
			// session's community may have changed on another tab.
			proprietorId = AppHolder.getInstance().getCommunity()
					.getProprietorId();
			toolbarTitle.setText(AppHolder.getInstance().getCommunity()
					.getCommunityName());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		toolbarTitle.setText(AppHolder.getInstance().getCommunity()
				.getCommunityName());
				
		// Opens the picker if the community list is already loaded; otherwise requests it, and the
		// reply (code 2) fills the names and opens the picker.
		toolbarTitle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(communities.size() > 0){
							showPopupBottom();
						}else{
							communityDao.getCommunityList("");
						}
						
					}
				});
		
		down.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(communities.size() > 0){
					showPopupBottom();
				}else{
					communityDao.getCommunityList("");
				}
			}
		});
		
		leftButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A logged-in member (non-empty member id) goes to the personal screen; otherwise
				// the login screen opens and this host activity is finished.
				if(AppHolder.getInstance().getMember().getMemberId() != null
						&&!AppHolder.getInstance().getMember().getMemberId().equals("")){
					startActivity(new Intent(getActivity(),PersonalActivity.class));
				}else{
					startActivity(new Intent(getActivity(),LoginActivity.class));
					getActivity().finish();
				}
			}
		});
		
		rightButton.setVisibility(View.GONE);

		propertyNotice.setOnClickListener(this);
		propertyRepair.setOnClickListener(this);
		propertyService.setOnClickListener(this);
		propertyPay.setOnClickListener(this);
		propertyCar.setOnClickListener(this);
		propertyComplaint.setOnClickListener(this);
		propertyCall.setOnClickListener(this);
		propertyNurs.setOnClickListener(this);
		propertyVisit.setOnClickListener(this);
		propertyMedical.setOnClickListener(this);
		linearLayout.setOnClickListener(this);

		
	}
	
	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// A successful verification takes the proprietor id now stored on the session's community.
		if(requestCode == 1){
			proprietorId = AppHolder.getInstance().getCommunity().getProprietorId();
			verifyPending = 0;
		}
		
		if(requestCode == 2){
			// Rebuilds the name list from scratch so repeated loads do not duplicate entries; the
			// popup opens only when a list came back.
			communities = communityDao.getCommunities();
			communityName.clear();
			if(communities != null){
		for(int i=0;i<communities.size();i++){    	               	
		    communityName.add(communities.get(i).getCommunityName());	               	
		           }
		showPopupBottom();
			}
		}
		if(requestCode == 3){
			//text 正常（小于100） ... （大于99）
			if(noticeDao.getPropertyNoticeNum()>0 && noticeDao.getPropertyNoticeNum() <100){
				noticeNum.setVisibility(View.VISIBLE);
				noticeNum.setText(noticeDao.getPropertyNoticeNum()+"");
			}else if(noticeDao.getPropertyNoticeNum()>99){
				noticeNum.setVisibility(View.VISIBLE);
				noticeNum.setText("…");
			}else{
				noticeNum.setVisibility(View.GONE);
			}
		}
		
		if(requestCode == 5){
			initAdvertisement();
			adPending = 0;
		}
	
	}
	
	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		super.onRequestFaild(errorNo, errorMessage);
		// Any failed request while a verification is pending clears proprietorId, which locks the
		// gated tiles until a later success or re-show.
		if(verifyPending == 1){
			proprietorId = "";
			verifyPending = 0;
		}
		// The carousel is still built on failure, so the pager gets an adapter even without
		// advertisement data.
		if(adPending == 1){
			initAdvertisement();
			adPending = 0;
		}
	}

	@SuppressWarnings("deprecation")
	private void initAdvertisement() {
		ViewGroup.LayoutParams para;
		para = mViewPager.getLayoutParams();
		int sw = getResources().getDisplayMetrics().widthPixels;
		// Height is half the screen width, e.g. 1080 px wide gives a 540 px pager.
		para.height = sw >> 1;// 图片高度为宽度的一半
		mViewPager.setLayoutParams(para);

		// Removes dots from an earlier build before adding one per advertisement.
		group.removeAllViews();
		mImageViews = new ImageView[advertisementDao.getAdvertisementList()
				.size()];
		mViewPicture = new ArrayList<View>();

		if (advertisementDao.getAdvertisementList() != null
				&& advertisementDao.getAdvertisementList().size() > 0) {
			for (int i = 0; i < advertisementDao.getAdvertisementList().size(); i++) {
				ImageView img = new ImageView(getActivity());
				LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				img.setLayoutParams(image_params);
				img.setScaleType(ScaleType.FIT_XY);

				Arad.imageLoader.load(
						advertisementDao.getAdvertisementList().get(i)
								.getImgUrl()).placeholder(R.drawable.yf_mr_img)
						.into(img);

				mViewPicture.add(img);

				imageView = new ImageView(getActivity());
				// Each dot is a 20 by 20 px view with 5 px padding; only the first starts
				// selected.
				imageView.setLayoutParams(new LayoutParams(20, 20));
				imageView.setPadding(5, 5, 5, 5);
				mImageViews[i] = imageView;
				if (i == 0) {
					mImageViews[i]
							.setBackgroundResource(R.drawable.ic_viewpager_select);
				} else {
					mImageViews[i]
							.setBackgroundResource(R.drawable.ic_viewpager_noselect);
				}
				group.addView(mImageViews[i]);
			}

		} else {
			// With no advertisements the pager holds one placeholder image and no dots.
			ImageView img = new ImageView(getActivity());
			img.setBackgroundResource(R.drawable.yf_mr_img);
			mViewPicture.add(img);

		}

		mViewPager.setOnPageChangeListener(new GuidePageChangeListener());

		mAdapter = new CarouselPagerAdapter(mViewPicture);

		mViewPager.setAdapter(mAdapter);

		mViewPager.setOnTouchListener(new GuideOnTouchListener());

		// Starts the auto-advance thread unless it already runs; onDestroyView ends it.
		if (carousel == null) {
			carousel = new Thread(this);
			carousel.start();
		}

	}
	
	
	private void showPopupBottom(){
	
		mMenuView =(LayoutInflater.from(getActivity())).inflate(R.layout.choice_community_pop,null);
		communitySnp = (ScrollerNumberPicker) mMenuView.findViewById(R.id.id_community_select);
		communityExit = (TextView) mMenuView.findViewById(R.id.tv_community_exit);
		communitySubmit = (TextView) mMenuView.findViewById(R.id.tv_community_submit);
		
		
        //导入布局
        Pop.setContentView(mMenuView);
        Pop.setWidth(LayoutParams.MATCH_PARENT);
        Pop.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗口可点
        Pop.setFocusable(true);
        //动画效果
        Pop.setAnimationStyle(R.style.AnimBottom);
       //背景灰色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //背景设置到PopupWindow上
        Pop.setBackgroundDrawable(dw);
           
        
        communitySnp.setData((ArrayList<String>) communityName);
		   
		    // The picker always starts on the first community, and communityIndex is reset to
		    // match so an immediate submit picks index 0.
		    communitySnp.setDefault(0);
		    communityIndex = 0;
	
		    
		    communitySnp.setOnSelectListener(new OnSelectListener() {				
				@Override
				public void endSelect(int id, String text) {
					// communityIndex keeps the last settled picker index, 0 as the popup opens. Submit
					// reads it for both the name and the community id.
					communityIndex = id;
				}
				@Override
				public void selecting(int id, String text) {
				
				}
			});
		    
			
		    communitySubmit.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// The title changes even without a logged-in member; verification (reply code
					// 1) is only requested when a member id exists.
					toolbarTitle.setText(communityName.get(communityIndex));
					if(AppHolder.getInstance().getMember().getMemberId() != null
							&&!AppHolder.getInstance().getMember().getMemberId().equals("")){
						ownerDao.getVerify(communities.get(communityIndex).getId(), AppHolder.getInstance().getMember().getMemberId());
						verifyPending = 1;
					}
					Pop.dismiss();
				}
		    	
		    });
		    
		    communityExit.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {						
					Pop.dismiss();
				}
		    	
		    });
		    
		    
		    //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		    mMenuView.setOnTouchListener(new OnTouchListener() {
						
				@Override
				public boolean onTouch(View v, MotionEvent event) {
						
						// Taps released above the top of pop_layout, the dimmed area outside the
						// picker, dismiss the popup; returning true consumes every touch on the
						// content view.
						int height = mMenuView.findViewById(R.id.pop_layout).getTop();
						int y=(int) event.getY();
						if(event.getAction()==MotionEvent.ACTION_UP){
							if(y<height){
								Pop.dismiss();
							}
						}				
						return true;
					}
			});
		    
		   
		    /* 设置弹出窗口特征 */
		    /* 显示弹出窗口 */
			mMenuView.setFocusable(true);
			mMenuView.setFocusableInTouchMode(true);
		    Pop.setFocusable(true);
		    Pop.showAtLocation(linearLayout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);	     
		    
	}
	
	@Override
	public void onClick(View v) {
		// Every tile except medical first requires a non-empty proprietorId and shows the
		// proprietor_yn toast otherwise.
		if(v == propertyNotice){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				startActivity(new Intent(getActivity(), NoticeActivity.class));
			}
		}
		
		if(v == propertyRepair){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				startActivity(new Intent(getActivity(), MyRepairActivity.class));
			}
			
		}
		
		if(v == propertyService){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				startActivity(new Intent(getActivity(), ConvenientServiceActivity.class));
			}
		
		}
		
		if(v == propertyPay){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				MessageUtils.showShortToast(getActivity(), "该功能暂未开通,敬请期待");
			}
			
		}
		
		if(v == propertyCar){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				startActivity(new Intent(getActivity(), ParkCarActivity.class));
			}
		}
		
		if(v == propertyComplaint){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				startActivity(new Intent(getActivity(), MyComplaintActivity.class));
			}
			
		}
		
		if(v == propertyCall){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				startActivity(new Intent(getActivity(), OneCallActivity.class));
			}
		}
		
		if(v == propertyNurs){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				startActivity(new Intent(getActivity(), NursingCareActivity.class));
			}
		}
		
		if(v == propertyVisit){
			if(TextUtils.isEmpty(proprietorId)){
				MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
			}else{
				// Visitor access also requires the community's access system flag to equal "1".
				if(AppHolder.getInstance().getCommunity().getAccessSystemUsed().equals("1")){
					startActivity(new Intent(getActivity(), MyVisitActivity.class));
				}else{
					MessageUtils.showShortToast(getActivity(), "社区设备升级中");
				}
			}
			
		}
		
		if(v == propertyMedical){
			MessageUtils.showShortToast(getActivity(), "该功能暂未开通,敬请期待");
		}
		
	}
	/**
	 * 轮询
	 */
	private void whatOption() {
		// Advances the page index and wraps it past the last dot; with 3 dots, 2 becomes 3, which
		// exceeds 2, so 3 is reduced by 3 to 0.
		what.incrementAndGet();
		if (what.get() > mImageViews.length - 1) {
			what.getAndAdd(-mImageViews.length);
		}
	}
	
	int communityIndex;
	/**
	 * 触碰控件的时候，翻页应该停止，离开的时候如果之前是在轮询则继续轮询
	 * 
	 * 
	 */

	private final class GuideOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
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
			// Returning false leaves the event to the ViewPager, so manual swiping still works
			// while auto-advance is paused.
			return false;
		}
	}

	/**
	 * 当ViewPager中页面的状态发生改变时调用
	 * 
	 * 
	 */
	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Syncing what with the shown page makes the next automatic step continue from a
			// manually swiped page.
			what.getAndSet(position);
			for (int i = 0; i < mImageViews.length; i++) {
				// Leaves only the selected position's dot with the selected drawable and gives all
				// others the unselected one.
				mImageViews[position]
						.setBackgroundResource(R.drawable.ic_viewpager_select);
				if (position != i) {
					mImageViews[i]
							.setBackgroundResource(R.drawable.ic_viewpager_noselect);
				}
			}

		}
	}
	@Override
	public void run() {
		// An interrupt (onDestroyView) ends the loop.
		while (!Thread.currentThread().isInterrupted()) {
			// While paused the loop neither posts a page nor sleeps; each active pass posts the
			// current index, advances it, then waits five seconds.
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

	/**
	 * Created on the main thread with no looper argument, so page changes from the carousel thread
	 * are applied on the UI thread; msg.what carries the page index.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};
	
}
