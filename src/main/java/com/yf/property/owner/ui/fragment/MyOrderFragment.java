/*
 * Shows the member's orders of one type in a single-column pull-to-refresh grid, paged through
 * OrderDao. onResume and a pull-down clear the held orders and request page 1; a pull-up asks for
 * the next page. The adapter passes row actions to handler, which records the row index and asks
 * the dao to delete or receive that order. Outcomes come back through onRequestSuccess and
 * onRequestFaild, keyed by request code.
 */
package com.yf.property.owner.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.base.ToolBarFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;
import com.yf.property.owner.dao.OrderDao;
import com.yf.property.owner.ui.adapter.MyOrderAdapter;

/**
 * 我的订单
 */
public class MyOrderFragment extends ToolBarFragment {

	/**
	 * Set only by newInstance; it is passed on every list request and to the adapter.
	 */
	private String mType;    //订单类型

	@InjectView(R.id.pull_refresh_grid)
	PullToRefreshGridView mPullRefreshGridView;
	private GridView mGridView;
	private MyOrderAdapter mAdapter;
	OrderDao dao;

	private int mPage = 1;
	public static final int SUBMIT_ORDER = 10;
	public static final int REMOVE_ORDER = 9;

	/**
	 * The row index the handler recorded for the last delete or receive request; a code 3 success
	 * removes that row.
	 */
	int orderIndex;

	public static MyOrderFragment newInstance(String type) {
		final MyOrderFragment fragment = new MyOrderFragment();
		fragment.mType = type;
		return fragment;
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		// Code 1 shows the loaded orders and ends the pull animation.
		if (requestCode == 1 && null != mAdapter) {
			mAdapter.setData(dao.getOrderList());
			mPullRefreshGridView.onRefreshComplete();
		}
		if (requestCode == 3) {
			// The row is removed locally instead of reloading, so orderIndex must still point at
			// the deleted order.
			dao.getOrderList().remove(orderIndex);
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRequestFaild(String errorNo, String errorMessage) {
		super.onRequestFaild(errorNo, errorMessage);
		// A failed pull-up steps back, so the next one asks for the same page again; a failed
		// request of another kind ends no pull and keeps the page.
		if (mPullRefreshGridView.isRefreshing() && mPage > 1) {
			mPage--;
		}
		mPullRefreshGridView.onRefreshComplete();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dao = new OrderDao(this);
		mPage = 1;
	}

	@Override
	public void onResume() {
		super.onResume();

		mPage = 1;
		dao.getOrderList().clear();
		dao.requestOrderList(mType, mPage);
		showProgress(true);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_my_order, container, false);
		ButterKnife.inject(this, view);
		return view;

	}


	/**
	 * msg.arg1 is the row index; for example, arg1 2 acts on the third held order. Delete shows
	 * progress, but receive does not.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case REMOVE_ORDER:
					showProgress(true);
					orderIndex = msg.arg1;
					dao.orderDelete(dao.getOrderList().get(msg.arg1).getId());
					break;
				case SUBMIT_ORDER:
					orderIndex = msg.arg1;
					dao.orderReceive(dao.getOrderList().get(msg.arg1).getId());
					break;
			}
		}
	};

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mAdapter = new MyOrderAdapter(getActivity(), this, mType, handler);
		// Looks up the same view that ButterKnife already injected.
		mPullRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid);
		mGridView = mPullRefreshGridView.getRefreshableView();
		mGridView.setAdapter(mAdapter);
		mGridView.setNumColumns(1);
		mGridView.setVerticalSpacing(10);

		mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				mPage = 1;
				dao.getOrderList().clear();
				dao.requestOrderList(mType, mPage);
				Log.d("page", "------" + mPage);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// ++ raises the page before the request, for example from 1 to 2.
				dao.requestOrderList(mType, ++mPage);
				Log.d("page", "" + mPage);
			}
		});

	}
}
