/*
 * Shows the business home screen: the community name in the toolbar, an ad carousel, five category
 * tiles, an "all" tile, a "more" link and a business list. onCreate fires the business-list and
 * category requests, and their results come back through onRequestSuccess by request code. That
 * handler fills the list adapter and starts the ad request; the ad result, or its failure, builds
 * the carousel. The carousel runs on a background thread that posts a page index to viewHandler
 * every five seconds, and the page and touch listeners on the UI thread share the counter what and
 * the flag isContinue with it. Confirming a community in the bottom popup reloads the list for
 * that community and sets the id passed to BusinessActivity.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.yf.property.owner.dao.BusinessDao;
import com.yf.property.owner.dao.ClassDao;
import com.yf.property.owner.dao.CommunityDao;
import com.yf.property.owner.dao.OwnerDao;
import com.yf.property.owner.ui.BusinessActivity;
import com.yf.property.owner.ui.BusinessDetailActivity;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.adapter.BusinessAdapter;
import com.yf.property.owner.ui.adapter.CarouselPagerAdapter;
import com.yf.property.owner.ui.model.Community;
import com.yf.property.owner.ui.model.Kind;
import com.yf.property.owner.view.NoScrollListview;
import com.yf.property.owner.view.ScrollerNumberPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BusinessFragment extends ToolBarFragment implements Runnable, View.OnClickListener {
	@InjectView(R.id.ll_product_list)
	LinearLayout linearLayout;
	@InjectView(R.id.tool_bar_left)
	ImageView leftButton;
	@InjectView(R.id.tool_bar_title)
	TextView toolbarTitle;
	@InjectView(R.id.fragment_down)
	ImageView down;
	@InjectView(R.id.tool_bar_right)
	ImageView rightButton;
	/**
	 * A single popup is reused for every opening; showPopupBottom replaces its content view each
	 * time.
	 */
	PopupWindow Pop = new PopupWindow();
	@InjectView(R.id.viewpager)
	ViewPager mViewPager;
	@InjectView(R.id.viewGroup)
	ViewGroup group;
	@InjectView(R.id.ll_business_food)
	LinearLayout businessFood;
	@InjectView(R.id.tv_food)
	TextView food;
	@InjectView(R.id.ll_business_film)
	LinearLayout businessFilm;
	@InjectView(R.id.tv_car)
	TextView car;
	@InjectView(R.id.ll_business_hotel)
	LinearLayout businessHotel;
	@InjectView(R.id.tv_shoping)
	TextView shoping;
	@InjectView(R.id.ll_business_entertainment)
	LinearLayout businessEntertainment;
	@InjectView(R.id.tv_entertainment)
	TextView entertainment;
	@InjectView(R.id.ll_business_life)
	LinearLayout businessLife;
	@InjectView(R.id.tv_life)
	TextView life;
	@InjectView(R.id.ll_business_all)
	LinearLayout businessAll;
	@InjectView(R.id.tv_business_more)
	TextView mBusinessMore;//查看更多
	@InjectView(R.id.lv_business_list)
	NoScrollListview mBusinessListView;//列表
    /**
     * Created in onViewCreated, but request code 6 writes into it, so that response needs the view
     * to exist first.
     */
    private  BusinessAdapter businessAdapter;
	private CarouselPagerAdapter mAdapter;//广告轮播适配器
	private View mMenuView;//pop菜单参数
	private ScrollerNumberPicker communitySnp;//选择pop
	private TextView communityExit;//pop关闭
	private TextView communitySubmit;//pop确定
	BusinessDao dao;//商家dao
	AdvertisementDao advertisementDao;//广告dao
	CommunityDao communityDao;//小区dao
	ClassDao classDao;//商家类型dao
	OwnerDao ownerDao;//业主dao
	/**
	 * Index into both communities and communityName; the picker sets it and submit reads it.
	 */
	int communityIndex;//获得选择物业的int
	List<Community> communities = new ArrayList<>();//选择小区
	List<String> communityName = new ArrayList<>();//选择小区name
	List<Kind> kinds = new ArrayList<>();//商家类型
	/**
	 * Sent as companyId to BusinessActivity. It keeps its initial value until the user confirms a
	 * community in the popup, even though onCreate loads the list for AppHolder's community.
	 */
	String communityId = "";
	/**
	 * Holds 1 while an ad request is in flight and 0 otherwise. The success path and the failure
	 * path each reset it after building the carousel.
	 */
	int adPending = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dao = new BusinessDao(this);
		advertisementDao = new AdvertisementDao(this);
		communityDao = new CommunityDao(this);
		classDao = new ClassDao(this);
		ownerDao = new OwnerDao(this);
		// Any success callback clears the indicator, whichever request answers first.
		showProgress(true);
		dao.firstCompanyList(AppHolder.getInstance().getCommunity().getId());
		// Category kinds come back as request code 4 and supply the names of the five tiles.
		classDao.requestData("CMP");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// Re-reads the community name from AppHolder each time the fragment becomes visible,
			// instead of keeping the one set in onViewCreated.
			toolbarTitle.setText(AppHolder.getInstance().getCommunity().getCommunityName());
		}
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// Code 6 means the business list has loaded. Ads are requested next, and adPending = 1 records
		// that an ad request is in flight, so a failure still builds the carousel.
		if(requestCode == 6){
			businessAdapter.setData(dao.getBusinessList());
			advertisementDao.getAdvertisementList().clear();
			advertisementDao.requestAdvertisement("PPT_CMP_HOME_TOP");
			adPending = 1;
		}
		// Code 2 answers the community request sent from a title or arrow click. The popup opens
		// only after the names are copied in.
		if(requestCode == 2){
			// Names are added in the same order as communities, so the picker index communityIndex selects
			// the same entry in both lists.
			communities = communityDao.getCommunities();
			communityName.clear();
			if (communities != null) {
				for (int i = 0; i < communities.size(); i++) {
					communityName.add(communities.get(i).getCommunityName());
				}
			}
			showPopupBottom();
		}
		if(requestCode == 5){
			initAdvertisement();
			adPending = 0;
		}
		// Kinds map by position: index 0 goes to food, 1 to car, 2 to shoping, 3 to entertainment
		// and 4 to life. onClick uses the same indexes for the kind ids. The list needs at least
		// five entries, or get throws.
		if(requestCode == 4){
			if(classDao.getData()!=null){
				kinds = classDao.getData();
				food.setText(kinds.get(0).getKindName());
				car.setText(kinds.get(1).getKindName());
				shoping.setText(kinds.get(2).getKindName());
				entertainment.setText(kinds.get(3).getKindName());
				life.setText(kinds.get(4).getKindName());
			}
		}
	}
	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		super.onRequestFaild(errorNo, errorMessage);
		// Only a failure after the ad request (adPending == 1) builds the carousel. Other failures leave
		// it alone.
		if(adPending == 1){
			initAdvertisement();
			adPending = 0;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_business, container, false);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Interrupting ends the loop in run() whether it is sleeping or checking the flag. Setting
		// the field to null lets initAdvertisement start a fresh thread after the view is
		// recreated.
		if (carousel != null) {
			carousel.interrupt();
			carousel = null;
		}
		// Drops page indexes already queued, so no setCurrentItem reaches the destroyed pager.
		viewHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		toolbarTitle.setText(AppHolder.getInstance().getCommunity().getCommunityName());
		toolbarTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Communities are fetched on the first click, and later clicks reuse the cached
				// list. The request's result opens the popup through code 2.
				if(communities.size() > 0){
					showPopupBottom();
				}else{
					communityDao.getCommunityList("");
				}
			}
		});
		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(communities.size() > 0){
					showPopupBottom();
				}else{
					communityDao.getCommunityList("");
				}
			}
		});
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A non-null, non-empty member id counts as signed in. Otherwise the login screen
				// opens and the host activity finishes.
				if (AppHolder.getInstance().getMember().getMemberId() != null
						&&
						!AppHolder.getInstance().getMember().getMemberId().equals("")) {
					startActivity(new Intent(getActivity(), PersonalActivity.class));
				}else{
					startActivity(new Intent(getActivity(), LoginActivity.class));
					getActivity().finish();
				}
			}
		});
		rightButton.setVisibility(View.GONE);
		businessFood.setOnClickListener(this);
		businessFilm.setOnClickListener(this);
		businessHotel.setOnClickListener(this);
		businessEntertainment.setOnClickListener(this);
		businessLife.setOnClickListener(this);
		businessAll.setOnClickListener(this);
		mBusinessMore.setOnClickListener(this);
       	businessAdapter = new BusinessAdapter(getActivity(),this);
		mBusinessListView.setAdapter(businessAdapter);
		mBusinessListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opening a business requires a proprietor id on the current community. position
				// indexes dao's business list, which is the same list handed to the adapter on
				// code 6.
				if (TextUtils.isEmpty(AppHolder.getInstance().getCommunity().getProprietorId())) {
					MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
				}else{
					Intent i = new Intent();
					i.setClass(getActivity(), BusinessDetailActivity.class);
					i.putExtra("bid",dao.getBusinessList().get(position).getId());
					startActivity(i);
				}
			}
		});
		mBusinessListView.setFocusable(false);//设置竞争焦点
	}
	//加载广告
	private void initAdvertisement(){
		// Clears the old indicator dots, so a rebuild after a community change does not add a
		// second set.
		group.removeAllViews();
		ViewGroup.LayoutParams para;
		para = mViewPager.getLayoutParams();
		// The pager is half the screen width tall; for example, a 1080 px wide screen gives a 540
		// px tall pager, so ads show at 2:1.
		para.height = getResources().getDisplayMetrics().widthPixels >> 1;
		mViewPager.setLayoutParams(para);
		// Holds one indicator dot per ad. With no ads the array is empty and no dots are added.
		mImageViews = new ImageView[advertisementDao.getAdvertisementList().size()];
		// 显示的图片
		mViewPicture = new ArrayList<>();
		if(advertisementDao.getAdvertisementList().size()>0){
			for(int i = 0; i < advertisementDao.getAdvertisementList().size(); i++){
				ImageView img = new ImageView(getActivity());
				LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				img.setLayoutParams(image_params);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				Arad.imageLoader.load(advertisementDao.getAdvertisementList().get(i).getImgUrl()).
						placeholder(R.drawable.yf_mr_img)
						.into(img);
				mViewPicture.add(img);
				imageView = new ImageView(getActivity());
				imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
				imageView.setPadding(5, 5, 5, 5);
				mImageViews[i] = imageView;
				// The first dot starts selected because the pager opens on page 0.
				if (i == 0) {
					mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_select);
				} else {
					mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_noselect);
				}

				group.addView(mImageViews[i]);
			}
		}else {
			ImageView img = new ImageView(getActivity());
			img.setBackgroundResource(R.drawable.yf_mr_img);
			mViewPicture.add(img);
		}
		mViewPager.setOnPageChangeListener(new GuidePageChangeListener());//设置滑动监听
		mAdapter = new CarouselPagerAdapter(mViewPicture);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnTouchListener(new GuideOnTouchListener());
		// Starts the loop in run(), which posts page indexes to viewHandler, unless it already runs;
		// onDestroyView ends it.
		if (carousel == null) {
			carousel = new Thread(this);
			carousel.start();
		}
	}

	/**
	 * Builds the community picker from communityName and shows it at the bottom of the screen. The
	 * content view is inflated again on every call, so the picker and its listeners hold fresh
	 * references each time.
	 */
	private void showPopupBottom() {
		mMenuView = LayoutInflater.from(getActivity()).inflate(
				R.layout.choice_community_pop, null);
		//取得控件
		communitySnp = (ScrollerNumberPicker)mMenuView.findViewById(R.id.id_community_select);
		communityExit = (TextView)mMenuView.findViewById(R.id.tv_community_exit);
		communitySubmit = (TextView)mMenuView.findViewById(R.id.tv_community_submit);
		Pop.setContentView(mMenuView);
		Pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		Pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		Pop.setFocusable(true); // 设置PopupWindow可获得焦点
		Pop.setAnimationStyle(R.style.AnimBottom); // 设置动画
		ColorDrawable dw = new ColorDrawable(0xb0000000); // 设置弹出窗体的背景
		Pop.setBackgroundDrawable(dw);
		communitySnp.setData((ArrayList<String>) communityName);
		communitySnp.setDefault(0);
		communityIndex = 0;
		communitySnp.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// communityIndex changes only when scrolling ends. If the user never scrolls, it keeps the 0
				// set with setDefault(0) as the popup opened.
				communityIndex = id;
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		communitySubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgress(true);
				// The title and communityId change before the reload. The new list arrives as code
				// 6, which also requests the ads again.
				toolbarTitle.setText(communityName.get(communityIndex));
				// communityId is passed to BusinessActivity so category screens use the chosen
				// community.
				communityId = communities.get(communityIndex).getId();
				if (AppHolder.getInstance().getMember().getMemberId() != null
						&&
						!AppHolder.getInstance().getMember().getMemberId().equals("")) {
					// Owner verification for the chosen community is requested only for a
					// signed-in member.
					ownerDao.getVerify(communities.get(communityIndex).getId(), AppHolder.getInstance().getMember().getMemberId());
				}
				dao.getBusinessList().clear();
				dao.firstCompanyList(communityId);
				Pop.dismiss();
			}
		});
		communityExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Pop.dismiss();
			}
		});
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The popup spans the full width over a translucent background. Releasing a touch
				// above the top edge of pop_layout, on that background, closes it. Returning true
				// consumes every touch on the content view.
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
		Pop.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	@Override
	public void onClick(View v) {
		// The Intent carries all kinds and the selected community id for every tile; only
		// companyKindId differs between them.
		Intent i = new Intent(getActivity(),BusinessActivity.class);
		i.putExtra("kinds",(Serializable)kinds);
		i.putExtra("companyId",communityId);
		// Tiles 0 to 4 do nothing until the kinds response has come.
		if (kinds.isEmpty() && v != businessAll && v != mBusinessMore) {
			return;
		}
		if(v==businessFood){
			i.putExtra("companyKindId",kinds.get(0).getId());
			startActivity(i);
		}
		if(v==businessFilm){
			i.putExtra("companyKindId",kinds.get(1).getId());
			startActivity(i);
		}
		if(v==businessHotel){
			i.putExtra("companyKindId",kinds.get(2).getId());
			startActivity(i);
		}
		if(v==businessEntertainment){
			i.putExtra("companyKindId",kinds.get(3).getId());
			startActivity(i);
		}
		if(v==businessLife){
			i.putExtra("companyKindId",kinds.get(4).getId());
			startActivity(i);
		}
		// The "all" tile and the "more" link send an empty kind id, and both work before the kinds
		// arrive.
		if(v==businessAll){
			i.putExtra("companyKindId","");
			startActivity(i);
		}
		if(v==mBusinessMore){
			i.putExtra("companyKindId","");
			startActivity(i);
		}
	}

	private ImageView[] mImageViews = null;
	private ImageView imageView = null;
	/**
	 * Index of the next carousel page. Both the carousel thread and onPageSelected on the UI
	 * thread write it, hence the atomic type.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * False while a finger is down or moving on the pager. It is volatile so the carousel thread
	 * sees the touch listener's writes.
	 */
	private volatile boolean isContinue = true;
	/** The thread running the carousel loop in run(), or null. */
	private Thread carousel;

	/**
	 * Advances what by one and wraps past the last dot: with 3 ads it goes 0, 1, 2, and then 3
	 * becomes 0.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > mImageViews.length - 1) {
			what.getAndAdd(-mImageViews.length);
		}
	}
    private List<View> mViewPicture;
	@Override
	public void run() {
		// Posts the current index before advancing, so the first tick shows page 0, then waits 5
		// s. While isContinue is false nothing is posted. An interrupt (onDestroyView) ends it.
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
	/**
	 * Built as the fragment is constructed, so it uses that thread's looper. handleMessage and its
	 * setCurrentItem run there, not on the carousel thread, and msg.what carries the page index.
	 */
	private final Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}

	};
	/**
	 * 当ViewPager中页面的状态发生改变时调用
	 *
	 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Sets what to the page the user swiped to, so the next automatic step continues from
		 * there, and highlights only that page's dot.
		 */
		@Override
		public void onPageSelected(int arg0) {
			what.getAndSet(arg0);
			for (int i = 0; i < mImageViews.length; i++) {
				mImageViews[arg0].setBackgroundResource(R.drawable.ic_viewpager_select);
				if (arg0 != i) {
					mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_noselect);
				}
			}
		}

	}

	/**
	 * Pauses the automatic advance while the pager is pressed or dragged, and resumes it on
	 * release or any other action. Returning false leaves the event for the ViewPager to scroll.
	 */
	private final class GuideOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
					break;
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				default:
					isContinue = true;
					break;
			}
			return false;
		}

	}
}
