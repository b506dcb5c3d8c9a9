/*
 * Shows the owner's visitor bookings as a paged pull-to-refresh list backed by a VisitDao. Every
 * request sends the current community's proprietor id plus mPage. onResume and pull-down both
 * restart from page 1 after clearing the dao's list, while pull-up asks for the next page. Results
 * arrive through onRequestSuccess or onRequestFaild, both of which stop the progress and refresh
 * indicators, and a success with code 0 hands the dao's list to the adapter. The toolbar's right
 * text opens MyVisitAdd, and coming back from it runs onResume's reload.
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
import com.yf.property.owner.dao.VisitDao;
import com.yf.property.owner.ui.adapter.MyVisitAdapter;

/**
 * 我的访客：业主的访客预约，分页加载；右上角添加预约，点一条看详情
 */
public class MyVisitActivity extends MyTooBarActivity {

    /**
     * Holds the fetched visit list that every request here refers to; the adapter is handed this
     * list on success.
     */
    VisitDao dao;
    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private ListView mListView;
    private MyVisitAdapter mAdapter;
    /**
     * Page of the latest request: reset to 1 by onResume and pull-down, raised by one on each
     * pull-up.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ButterKnife.inject(this);
        dao = new VisitDao(this);
        // No request is sent here, because onResume always follows onCreate and performs the first
        // load.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从添加页返回时从第一页重新加载
        mPage = 1;
        // Clearing before asking for page 1 keeps rows from earlier pages out of the dao's list.
        dao.getVisitList().clear();
        showProgress(true);
        dao.requestVisitList(AppHolder.getInstance().getCommunity().getProprietorId(), mPage);
    }

    private void initView() {
        // BOTH enables pull-down refresh and pull-up loading on the same list.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new MyVisitAdapter(this);
        mListView.setAdapter(mAdapter);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                dao.getVisitList().clear();
                dao.requestVisitList(AppHolder.getInstance().getCommunity().getProprietorId(), mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment requests the following page: after pages 1 and 2 have loaded
                // this asks for 3. Unlike pull-down, the dao's list is not cleared here.
                dao.requestVisitList(AppHolder.getInstance().getCommunity().getProprietorId(), ++mPage);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Called on both success and failure so the pull indicator always collapses.
        mPullToRefreshListView.onRefreshComplete();
        // Only code 0 refreshes the adapter; any other code just stops the indicators.
        if (requestCode == 0) {
            mAdapter.setData(dao.getVisitList());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showProgress(false);
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("添加");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyVisitActivity.this, MyVisitAdd.class));
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "我的访客";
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
