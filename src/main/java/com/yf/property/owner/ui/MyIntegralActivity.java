/*
 * Lists point details page by page through PointDao. onCreate loads page 1 once; after that only
 * pulls reload. Pull-down clears the dao list and requests page 1, and pull-up requests the next
 * page. A successful list request (code 0) gives the adapter the dao's list, and both success and
 * failure close the refresh header.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.PointDao;
import com.yf.property.owner.ui.adapter.PointAdapter;

/**
 * 我的积分：积分明细，下拉刷新，上拉加载下一页
 */
public class MyIntegralActivity extends MyTooBarActivity {

    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private ListView mListView;
    private PointAdapter mAdapter;
    /**
     * Page of the latest request, starting at 1 and shared by both pull handlers.
     */
    private int mPage = 1;
    PointDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.inject(this);
        dao = new PointDao(this);
        initView();
        // The progress indicator is shown only for this first load; pull requests show the refresh
        // header instead.
        showProgress(true);
        dao.queryPointDetailList(mPage);
    }

    private void initView() {
        // BOTH enables pull-down and pull-up, so both callbacks of the OnRefreshListener2 below
        // can fire.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new PointAdapter(this);
        mListView.setAdapter(mAdapter);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                // Clearing before the page-1 request keeps the reloaded first page from following
                // the old entries.
                dao.getPointList().clear();
                dao.queryPointDetailList(mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: with mPage at 3, this requests page 4 and leaves mPage at 4.
                dao.queryPointDetailList(++mPage);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        mPullToRefreshListView.onRefreshComplete();
        if (requestCode == 0) {
            mAdapter.setData(dao.getPointList());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public String setupToolBarTitle() {
        return "我的积分";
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
