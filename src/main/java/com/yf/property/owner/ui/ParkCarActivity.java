/*
 * Shows a paged, pull-to-refresh list of parking-space rentals for the current community, with a
 * toolbar link to the screen for renting one out. The activity and ParkCarDao share the DAO's
 * history list. Each reload clears that list and calls parkCarList, and onRequestSuccess passes
 * the list to the adapter. onResume and pull-down restart from page 1, while pull-up asks for the
 * next page. ButterKnife.inject must run before initView, because initView uses the bound list
 * view.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ParkCarDao;
import com.yf.property.owner.ui.adapter.ParkCarAdapter;

/**
 * 出租车位
 */
public class ParkCarActivity extends MyTooBarActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_post);
    ButterKnife.inject(this);

    // The DAO is given this activity, which overrides the request callbacks below.
    dao = new ParkCarDao(this);

    initView();
  }

  @Override protected void onResume() {
    super.onResume();

    // Every resume restarts at page 1 and empties the shared list first, so coming back from
    // another screen does not append the same rows again.
    mPage = 1;
    dao.getParkingHireHistoryList().clear();
    showProgress(true);
    dao.parkCarList(AppHolder.getInstance().getCommunity().getId(), mPage);
  }

  @InjectView(R.id.pullToRefreshListView) PullToRefreshListView mPullToRefreshListView;

  private ParkCarAdapter mAdapter;
  private ListView mListView;
  private int mPage = 1;
  ParkCarDao dao;

  private void initView() {
    // BOTH enables pull-down (reload from page 1) and pull-up (next page).
    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    mListView = mPullToRefreshListView.getRefreshableView();

    mAdapter = new ParkCarAdapter(this);
    mListView.setAdapter(mAdapter);

    mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPage = 1;
        dao.getParkingHireHistoryList().clear();
        dao.parkCarList(AppHolder.getInstance().getCommunity().getId(), mPage);
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pre-increment sends the next page, for example 2 after the first load, and keeps
        // mPage there. The list is not cleared on this path, so the new rows add to the ones
        // already loaded.
        dao.parkCarList(AppHolder.getInstance().getCommunity().getId(), ++mPage);
      }
    });
  }

  @Override
  public void onRequestSuccess(int requestCode) {
    super.onRequestSuccess(requestCode);
    // Both callbacks end the pull animation and hide the progress shown in onResume, whether or
    // not a pull started the request.
    mPullToRefreshListView.onRefreshComplete();
    showProgress(false);
    // Only request code 1 passes the DAO's list to the adapter. Other codes just stop the
    // indicators.
    if (requestCode == 1) {
      mAdapter.setData(dao.getParkingHireHistoryList());
    }
  }

  @Override
  public void onRequestFaild(String errorNo, String errorMessage) {
    super.onRequestFaild(errorNo, errorMessage);
    mPullToRefreshListView.onRefreshComplete();
    showProgress(false);
  }

  @Override public boolean setupToolBarRightText(final TextView mRightText) {
    mRightText.setText("出租");
    mRightText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // After the user returns from MyParkCar, onResume reloads the list from page 1.
        startActivity(new Intent(ParkCarActivity.this, MyParkCar.class));
      }
    });
    return true;
  }

  @Override public String setupToolBarTitle() {
    return "车位出租";
  }

  @Override public boolean setupToolBarLeftButton(ImageView leftButton) {
    leftButton.setImageResource(R.drawable.toolbar_back);
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressed();
      }
    });
    return true;
  }
}
