/*
 * Lists the owner's complaints page by page through ComplaintDao, keyed by the proprietor id of
 * the current community. Loading starts in onResume; pull-down reloads from page 1 and pull-up
 * asks for the next page. Each successful list request (code 0) hands the dao's whole list to the
 * adapter. The dao's list is cleared before every page-1 request, so mPage and that list are reset
 * together. Tapping a row opens ComplaintDetailActivity with the complaint's status and id.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ComplaintDao;
import com.yf.property.owner.ui.adapter.MyComplaintAdapter;
import com.yf.property.owner.ui.model.Complaint;

/**
 * 我的投诉：业主的投诉列表，点击查看详情
 */
public class MyComplaintActivity extends MyTooBarActivity {

    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;

    private MyComplaintAdapter mAdapter;
    /**
     * Page number of the latest request; 1 is the first page.
     */
    private int mPage = 1;
    ComplaintDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint);
        ButterKnife.inject(this);
        dao = new ComplaintDao(this);
        initView();
    }

    private void initView() {
        mAdapter = new MyComplaintAdapter(this);
        ListView listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions in the refreshable ListView are one ahead of the dao list, so row
                // 1 maps to index 0.
                Complaint complaint = dao.getComplaintList().get(position - 1);
                Intent intent = new Intent(MyComplaintActivity.this, ComplaintDetailActivity.class);
                // 类型: 0:处理中 1:已处理 2:已结束
                intent.putExtra("type", complaint.getHandleStatus());
                intent.putExtra("complaintId", complaint.getComplaintId());
                startActivity(intent);
            }
        });
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                dao.getComplaintList().clear();
                dao.complaintList(AppHolder.getInstance().getCommunity().getProprietorId(), mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is bumped before the call: after page 1 has loaded, the first pull-up
                // requests page 2.
                dao.complaintList(AppHolder.getInstance().getCommunity().getProprietorId(), ++mPage);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到列表时重新请求（详情页评价后状态会变）
        mPage = 1;
        dao.getComplaintList().clear();
        showProgress(true);
        // onResume also runs right after onCreate, so this is both the first load and the reload
        // on return.
        dao.complaintList(AppHolder.getInstance().getCommunity().getProprietorId(), mPage);
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // The refresh header is closed on success here and on failure below, so a pull does not
        // stay in refreshing state after either result.
        mPullRefreshListView.onRefreshComplete();
        if (requestCode == 0) {
            mAdapter.setData(dao.getComplaintList());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public String setupToolBarTitle() {
        return "我的投诉";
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
