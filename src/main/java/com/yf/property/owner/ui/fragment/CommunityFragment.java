/*
 * Shows a community's forum posts in a pull-to-refresh list, topped by an auto-scrolling
 * advertisement banner, and lets the member switch community through a bottom picker. Lifecycle
 * callbacks, list gestures and the picker call the DAOs. Their outcomes arrive in onRequestSuccess
 * and onRequestFaild, which branch on the request code to fill the adapter, build the banner or
 * open the picker. The banner is advanced by a background thread that sends page indices to
 * viewHandler, and it shares what and isContinue with the touch and page listeners. skipReload,
 * loaded and verifyPending are flags that coordinate reloads and the owner verification across
 * callbacks.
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
import com.yf.property.owner.dao.CommunityDao;
import com.yf.property.owner.dao.OwnerDao;
import com.yf.property.owner.dao.PostDao;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.PostAddActivity;
import com.yf.property.owner.ui.PostDetailActivity;
import com.yf.property.owner.ui.adapter.CommunityAdapter;
import com.yf.property.owner.ui.adapter.CarouselPagerAdapter;
import com.yf.property.owner.ui.model.Community;
import com.yf.property.owner.view.PLA_AdapterView;
import com.yf.property.owner.view.ScrollerNumberPicker;
import com.yf.property.owner.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 社区
 */
public class CommunityFragment extends ToolBarFragment implements
		Runnable, XListView.IXListViewListener {
	/**
	 * One popup is reused for every picker opening, and showPopupBottom gives it a fresh content
	 * view each time.
	 */
	PopupWindow Pop = new PopupWindow();
	private View mMenuView;
	private ScrollerNumberPicker communitySnp;
	private TextView communityExit;
	private TextView communitySubmit;

	private CommunityAdapter communityAdapter;

	@InjectView(R.id.fragment_down)
	ImageView down;
	@InjectView(R.id.tool_bar_left)
	ImageView leftButton;
	@InjectView(R.id.tool_bar_right)
	ImageView rightButton;
	@InjectView(R.id.tool_bar_title)
	TextView toolbarTitle;
	@InjectView(R.id.community_list)
	XListView communityListView;
	@InjectView(R.id.ll_linear_layout)
	LinearLayout linearLayout;
	PostDao dao;
	CommunityDao communityDao;
	// 广告
	AdvertisementDao advertisementDao;
	OwnerDao ownerDao;

	/** 存放点点的容器 */
	ViewGroup group;
	ViewPager mViewPager;
	/** 存放点点数组 */
	private ImageView[] mImageViews = null;
	/** ViewPager点点部分 */
	private ImageView imageView = null;
	/** ViewPager展示的widget */
	private CarouselPagerAdapter mAdapter;
	/** ViewPager添加view的list */
	private List<View> mViewPicture;
	/**
	 * The banner page index is shared by the carousel thread, which reads and advances it, and the
	 * page listener on the UI thread, which sets it to the page the user reached; hence it is
	 * atomic.
	 */
	private AtomicInteger what = new AtomicInteger(0);
	/**
	 * Written by GuideOnTouchListener on the UI thread and read by the carousel loop; volatile so
	 * the loop sees a touch pausing it.
	 */
	private volatile boolean isContinue = true;
	/** The thread running the banner loop in run(), or null. onDestroyView ends it. */
	private Thread carousel;
	/**
	 * Filled by a code 2 success and empty until then; the title and arrow clicks use its size to
	 * choose between opening the picker and requesting the list.
	 */
	List<Community> communities = new ArrayList<Community>();
	/**
	 * Names in the same order as communities, rebuilt on each code 2 success and handed to the
	 * picker.
	 */
	List<String> communityName = new ArrayList<String>();
	/**
	 * The picker's selection, reset to 0 each time the popup opens.
	 */
	int communityIndex;
	/**
	 * Set to 1 by onResume's load; until then onHiddenChanged does nothing.
	 */
	int loaded = 0;
	/**
	 * Holds 1 from a verification request sent by the picker until a code 1 success or any failure
	 * sets it back to 0.
	 */
	int verifyPending = 0;
	private View headview;
	/**
	 * The page last requested for communityId; every reset sets it to 1, and onLoadMore raises it.
	 */
	private int mPage = 1;
	/**
	 * Stays empty when no member is logged in, which sends the left button to login and skips
	 * verification on submit.
	 */
	String memberId = "";
	String communityId = "";
	/**
	 * When empty, the post button shows a toast instead of opening the editor.
	 */
	String proprietorId = "";// 判断是否业主验证
	/**
	 * Becomes 1 when a post detail opens, so the following onResume keeps the current list; the
	 * post button and onHiddenChanged set it back to 0.
	 */
	int skipReload = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each DAO is built with this fragment, which handles their outcomes in onRequestSuccess
		// and onRequestFaild.
		dao = new PostDao(this);
		communityDao = new CommunityDao(this);
		advertisementDao = new AdvertisementDao(this);
		ownerDao = new OwnerDao(this);
		// memberId is assigned only here, so it reflects the login state at the time this fragment
		// is created.
		if (!TextUtils.isEmpty(AppHolder.getInstance().getMember().getMemberId())) {
			memberId = AppHolder.getInstance().getMember().getMemberId();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped on return from a post detail, where skipReload is 1.
		if (skipReload == 0) {
			// communityId keeps its previous value when AppHolder's community has an empty id.
			if (!TextUtils.isEmpty(AppHolder.getInstance().getCommunity()
					.getId()))
				communityId = AppHolder.getInstance().getCommunity().getId();
			proprietorId = AppHolder.getInstance().getCommunity().getProprietorId();
			toolbarTitle.setText(AppHolder.getInstance().getCommunity()
					.getCommunityName());
			mPage = 1;
			// Clearing before requesting page 1 means the code 0 success shows only the fresh
			// page.
			dao.getForumPostList().clear();
			showProgress(true);
			dao.postList(communityId, "", mPage);
			loaded = 1;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads page 1 when the fragment is shown again, but only after onResume has loaded once.
		// It also re-arms reloading in onResume.
		if (!hidden && loaded == 1) {
			if (!TextUtils.isEmpty(AppHolder.getInstance().getCommunity()
					.getId()))
				communityId = AppHolder.getInstance().getCommunity().getId();
			proprietorId = AppHolder.getInstance().getCommunity().getProprietorId();
			toolbarTitle.setText(AppHolder.getInstance().getCommunity()
					.getCommunityName());
			mPage = 1;
			dao.getForumPostList().clear();
			showProgress(true);
			dao.postList(communityId, "", mPage);
			skipReload = 0;
		}
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// Both list indicators stop before the code is checked, so any finished request ends a
		// pull.
		communityListView.stopRefresh();
		communityListView.stopLoadMore();

		if (requestCode == 0) {
			communityAdapter.setData(dao.getForumPostList());
			// Advertisements are requested only while none are held, so later post loads reuse
			// them; the code 5 success then builds the banner.
			if (advertisementDao.getAdvertisementList() == null
					|| advertisementDao.getAdvertisementList().size() == 0) {
				advertisementDao.getAdvertisementList().clear();
				advertisementDao.requestAdvertisement("PPT_CMUNT_HOME_TOP");
			}
		}
		if (requestCode == 2) {
			communities = communityDao.getCommunities();
			communityName.clear();
			if (communities != null) {
				for (int i = 0; i < communities.size(); i++) {
					communityName.add(communities.get(i).getCommunityName());
				}
			}
			// Opening the picker here completes a title or arrow click that had to request the
			// list first.
			showPopupBottom();
		}
		if (requestCode == 5) {// 广告图片
			initAdvertisement();
		}
		if (requestCode == 1) {// 判断业主是否验证
			// proprietorId is re-read from AppHolder's current community.
			proprietorId = AppHolder.getInstance().getCommunity().getProprietorId();
			verifyPending = 0;
		}
	}

	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		super.onRequestFaild(errorNo, errorMessage);
		showProgress(false);
		communityListView.stopRefresh();
		communityListView.stopLoadMore();
		// A failure still shows whatever posts the dao holds; after a failed refresh that is the
		// list that was just cleared.
		communityAdapter.setData(dao.getForumPostList());
		if (advertisementDao.getAdvertisementList() == null
				|| advertisementDao.getAdvertisementList().size() == 0) {
			advertisementDao.getAdvertisementList().clear();
			advertisementDao.requestAdvertisement("PPT_CMUNT_HOME_TOP");
		} else {
			// Advertisements are already held, so the banner is rebuilt from them.
			initAdvertisement();
		}

		// Any failure while a verification is pending clears proprietorId, so the post button then
		// shows the toast.
		if (verifyPending == 1) {
			proprietorId = "";
			verifyPending = 0;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_community, container,
				false);

		// Fills the @InjectView fields that onViewCreated uses.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The interrupt ends run() either in its sleep or at the loop check; nulling the field
		// lets initAdvertisement start a new thread for the next view.
		if (carousel != null) {
			carousel.interrupt();
			carousel = null;
		}
		// Drops page messages already queued, so none reach the ViewPager after the view is
		// destroyed.
		viewHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		toolbarTitle.setText(AppHolder.getInstance().getCommunity()
				.getCommunityName());

		toolbarTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With communities already loaded, the picker opens directly; otherwise the list
				// is requested and the code 2 success opens it.
				if (communities.size() > 0) {
					showPopupBottom();
				} else {
					communityDao.getCommunityList("");
				}
			}
		});

		down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (communities.size() > 0) {
					showPopupBottom();
				} else {
					communityDao.getCommunityList("");
				}
			}
		});

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no member id, this opens the login screen and finishes the host activity.
				if (memberId == null || memberId.equals("")) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
					getActivity().finish();
				} else {
					startActivity(new Intent(getActivity(), PersonalActivity.class));
				}
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posting needs a non-empty proprietorId.
				if (TextUtils.isEmpty(proprietorId)) {
					MessageUtils.showShortToast(getActivity(),
							R.string.proprietor_yn);
				} else {
					skipReload = 0;
					startActivity(new Intent(getActivity(),
							PostAddActivity.class));
				}
			}
		});
		// The header holds the banner pager and its dot row, and is added ahead of the posts.
		headview = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_community_head, null);
		mViewPager = (ViewPager) headview.findViewById(R.id.viewpager);
		group = (ViewGroup) headview.findViewById(R.id.viewGroup);
		communityListView.addHeaderView(headview);

		// Pull-down and pull-up reach onRefresh and onLoadMore through this fragment as listener.
		communityListView.setPullLoadEnable(true);
		communityListView.setXListViewListener(this);
		communityAdapter = new CommunityAdapter(getActivity(), this);
		communityListView.setAdapter(communityAdapter);

		communityListView
				.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(PLA_AdapterView<?> parent, View view,
											int position, long id) {
						Intent i = new Intent();
						i.setClass(getActivity(), PostDetailActivity.class);
						i.putExtra("forumPostId",
								dao.getForumPostList().get(position - 2).getId());
						i.putExtra("proprietorId", proprietorId);
						startActivity(i);
						// Marks the return from the detail screen, so onResume does not reload.
						skipReload = 1;
					}
				});
	}

	/**
	 * 初始化 广告图片
	 */
	private void initAdvertisement() {
		// Old dots are removed because this runs on each code 5 success, and also on failures
		// while advertisements are held.
		group.removeAllViews();

		ViewGroup.LayoutParams para;
		para = mViewPager.getLayoutParams();
		// The banner height is half the screen width; for example, 1080 px wide gives 540 px.
		para.height = getResources().getDisplayMetrics().widthPixels >> 1;
		mViewPager.setLayoutParams(para);

		mImageViews = new ImageView[advertisementDao.getAdvertisementList()
				.size()];
		mViewPicture = new ArrayList<View>();
		if (advertisementDao.getAdvertisementList() != null
				&& advertisementDao.getAdvertisementList().size() > 0) {
			for (int i = 0; i < advertisementDao.getAdvertisementList().size(); i++) {

				ImageView img = new ImageView(getActivity());
				LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				img.setLayoutParams(image_params);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				Arad.imageLoader
						.load(advertisementDao.getAdvertisementList().get(i)
								.getImgUrl())
						.placeholder(R.drawable.yf_mr_img).into(img);
				mViewPicture.add(img);
				// Each advertisement gets one 20 x 20 px dot with 5 px padding, stored at the same
				// index as its page.
				imageView = new ImageView(getActivity());
				imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
				imageView.setPadding(5, 5, 5, 5);
				mImageViews[i] = imageView;
				if (i == 0) {
					// 默认选中第一张图片
					mImageViews[i]
							.setBackgroundResource(R.drawable.ic_viewpager_select);
				} else {
					mImageViews[i]
							.setBackgroundResource(R.drawable.ic_viewpager_noselect);
				}
				group.addView(mImageViews[i]);
			}
		} else {
			// With no advertisements there is one placeholder page and no dots.
			ImageView img = new ImageView(getActivity());
			img.setBackgroundResource(R.drawable.yf_mr_img);
			mViewPicture.add(img);
		}

		mViewPager
				.setOnPageChangeListener(new GuidePageChangeListener());
		// 创建ViewPager适配器
		mAdapter = new CarouselPagerAdapter(mViewPicture);
		// 为ViewPager绑定适配器
		mViewPager.setAdapter(mAdapter);
		// 为切换图片设置事件
		mViewPager.setOnTouchListener(new GuideOnTouchListener());
		// Starts run() on a background thread unless it already runs; onDestroyView ends it.
		if (carousel == null) {
			carousel = new Thread(this);
			carousel.start();
		}
	}

	/**
	 * Builds a new picker view over communityName on each call, wires its buttons, and shows it in
	 * Pop at the bottom of linearLayout.
	 */
	private void showPopupBottom() {
		mMenuView = LayoutInflater.from(getActivity()).inflate(
				R.layout.choice_community_pop, null);
		communitySnp = (ScrollerNumberPicker) mMenuView
				.findViewById(R.id.id_community_select);
		communityExit = (TextView) mMenuView
				.findViewById(R.id.tv_community_exit);
		communitySubmit = (TextView) mMenuView
				.findViewById(R.id.tv_community_submit);

		Pop.setContentView(mMenuView);
		Pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		Pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		Pop.setFocusable(true);
		Pop.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		Pop.setBackgroundDrawable(dw);

		communitySnp.setData((ArrayList<String>) communityName);
		// The picker opens on the first community, and so does communityIndex; it changes when a scroll
		// ends.
		communitySnp.setDefault(0);
		communityIndex = 0;
		communitySnp
				.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
					@Override
					public void endSelect(int id, String text) {
						communityIndex = id;
					}

					@Override
					public void selecting(int id, String text) {
					}
				});

		communitySubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit reloads page 1 for the chosen community and also asks ownerDao to verify
				// the member there.
				showProgress(true);
				mPage = 1;
				dao.getForumPostList().clear();
				toolbarTitle.setText(communityName.get(communityIndex));
				// Verification is requested only for a logged-in member; verifyPending marks it pending
				// for the failure path.
				if (memberId != null && !memberId.equals("")) {
					ownerDao.getVerify(communities.get(communityIndex).getId(),
							memberId);
					verifyPending = 1;
				}
				// communityIndex indexes communities and communityName alike.
				communityId = communities.get(communityIndex).getId();
				dao.postList(communityId, "", mPage);
				Pop.dismiss();
			}
		});

		communityExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Pop.dismiss();
			}
		});

		// Releasing a touch above the top of pop_layout dismisses the popup; returning true
		// consumes every touch on the content view.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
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
		// 弹出窗口的显示位置
		Pop.showAtLocation(linearLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Advances the banner index and wraps it past the last dot; with 3 dots, 2 becomes 3, and 3 -
	 * 3 gives 0.
	 */
	private void whatOption() {
		what.incrementAndGet();
		if (what.get() > mImageViews.length - 1) {
			what.getAndAdd(-mImageViews.length);
		}
	}

	/**
	 * The no-argument Handler runs on the looper of the thread that built the fragment, so the
	 * carousel thread changes pages only through messages.
	 */
	private final Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the page index that run() sent.
			mViewPager.setCurrentItem(msg.what);
			super.handleMessage(msg);
		}
	};

	@Override
	public void run() {
		// Posts the current index, advances it and waits 5 s; while isContinue is false nothing is
		// posted. An interrupt (onDestroyView) ends it.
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
	 * 触碰·式点击事件
	 */
	private final class GuideOnTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					isContinue = true;
					break;
				case MotionEvent.ACTION_MOVE:
					isContinue = false;
					break;
				case MotionEvent.ACTION_DOWN:
					isContinue = false;
					break;
				default:
					isContinue = true;
					break;
			}
			return false;
		}
	}

	/**
	 * 引导页面监听器
	 */
	private final class GuidePageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			what.getAndSet(position);
			for (int i = 0; i < mImageViews.length; i++) {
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
	public void onRefresh() {
		mPage = 1;
		dao.getForumPostList().clear();
		dao.postList(communityId, "", mPage);
	}

	@Override
	public void onLoadMore() {
		dao.postList(communityId, "", ++mPage);
	}
}
