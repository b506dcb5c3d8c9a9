/*
 * Shows a paged, two-column grid of group services for the current community, loaded through
 * CharacteristicServiceDao. mPage tracks the last page asked for: onCreate and pull-down ask for
 * page 1, pull-up asks for the next page, and a failed request steps it back. Every success or
 * failure ends the pull indicator, and a success with id 0 hands the DAO's service list to the
 * adapter.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.CharacteristicServiceDao;
import com.yf.property.owner.ui.adapter.ReserveServiceAdapter;

/**
 * 自主服务
 */
public class ReserveServiceActivity extends MyTooBarActivity {


	@InjectView(R.id.pull_refresh_grid)
	PullToRefreshGridView mPullRefreshGridView;

	private GridView mGridView;
	private ReserveServiceAdapter mAdapter;

	/**
	 * Starts at 1; the page sent with the next pull-up is mPage + 1.
	 */
	private int mPage = 1;// 页面
	CharacteristicServiceDao dao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserve_service);
		ButterKnife.inject(this);
		dao = new CharacteristicServiceDao(this);
		showProgress(true);
		dao.groupServiceList(AppHolder.getInstance().getCommunity().getId(), mPage);
		initView();

	}

	private void initView() {
		mAdapter = new ReserveServiceAdapter(this);

		// The adapter and grid settings go on the GridView inside the pull-to-refresh wrapper, not
		// on the wrapper itself.
		mGridView = mPullRefreshGridView.getRefreshableView();
		mGridView.setAdapter(mAdapter);
		mGridView.setNumColumns(2);
		mGridView.setVerticalSpacing(4);

		// 设置刷新监听
		mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// 刷新数据
				mPage = 1;
				// Emptying the DAO's list first drops the old entries from the list that
				// onRequestSuccess later hands to the adapter.
				dao.getGroupServiceList().clear();
				dao.groupServiceList(AppHolder.getInstance().getCommunity().getId(), mPage);
				Log.d("page", "------" + mPage);
			}

			// Pre-increments mPage before the request, so from page 2 the call asks for page 3;
			// onRequestFaild undoes that step if the request fails.
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// 加载更多数据
				dao.groupServiceList(AppHolder.getInstance().getCommunity().getId(), ++mPage);
				Log.d("page", "" + mPage);
			}

		});
	}

	@Override
	public void onRequestSuccess(int requestID) {
		super.onRequestSuccess(requestID);
		showProgress(false);
		// Called before the id check so the pull indicator stops after any successful response.
		mPullRefreshGridView.onRefreshComplete();
		if (requestID == 0) {
			mAdapter.setData(dao.getGroupServiceList());
		}
	}


	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		super.onRequestFaild(errorNo, errorMessage);
		// A failed pull-up steps the page back, so the next pull-up asks for that page again.
		if (mPage > 1) {
			mPage--;
		}
		mPullRefreshGridView.onRefreshComplete();
	}

	@Override
	public String setupToolBarTitle() {
		return "示例服务";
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
