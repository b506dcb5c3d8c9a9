/*
 * Shows the community's notices in a list that pages through NoticeDao. Pulling down or returning
 * to the screen reloads from page 1, and pulling up asks for the next page. The dao's list
 * accumulates rows, and the adapter is refilled from it on each page reply. Rows report back
 * through handler: a message asks to mark a notice read, and the reply marks that row locally.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.NoticeDao;
import com.yf.property.owner.ui.adapter.NoticeAdapter;

public class NoticeActivity extends MyTooBarActivity {
    
    NoticeDao dao;
    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    
    private ListView mListView;
    private NoticeAdapter mAdapter;
    /**
     * Page to request next; pages start at 1.
     */
    private int mPage = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ButterKnife.inject(this);
        dao = new NoticeDao(this);
         initView();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        mPage = 1;
        // Runs on every return to the screen, so the list is cleared first; otherwise a fresh page
        // 1 would be appended to the old rows.
        dao.getNoticeList().clear();
        showProgress(true);
        dao.noticeList(AppHolder.getInstance().getCommunity().getId(), AppHolder.getInstance().getCommunity().getProprietorId() , mPage);
    }

    private void initView(){
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new NoticeAdapter(this, handler);
        mListView.setAdapter(mAdapter);
        
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                dao.getNoticeList().clear();
                dao.noticeList(AppHolder.getInstance().getCommunity().getId(), AppHolder.getInstance().getCommunity().getProprietorId() , mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment, so from page 1 this asks for page 2.
                dao.noticeList(AppHolder.getInstance().getCommunity().getId(), AppHolder.getInstance().getCommunity().getProprietorId() , ++mPage);
            }
        });
        
       
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        mPullToRefreshListView.onRefreshComplete();
        // Code 0 means a page arrived. Code 2 follows a read mark: the row saved in position is
        // set to "1" locally without reloading.
        if(requestCode == 0){
            mAdapter.setData(dao.getNoticeList());
        }
        if(requestCode == 2){
            dao.getNoticeList().get(position).setStatus("1");
            mAdapter.setData(dao.getNoticeList());
        }
    }
    
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        showProgress(false);
        // A failed pull-up steps the page back, so the next pull-up asks for that page again.
        if (mPullToRefreshListView.isRefreshing() && mPage > 1) {
            mPage--;
        }
        mPullToRefreshListView.onRefreshComplete();
    }
    
    /**
     * Message code the adapter sends to mark a notice read; arg1 carries the row index.
     */
    public static final int NOTICE_YD = 9;
    /**
     * Row index of the latest mark-read request, read when the code 2 reply arrives. A second
     * request before the first reply overwrites it.
     */
    private int position;
    
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case NOTICE_YD:
                // The index is saved here because the reply carries only the request code.
                position = msg.arg1;
                //请求已阅，更新信息
                dao.changeNoticeRelation(dao.getNoticeList().get(msg.arg1).getNoticeId(), AppHolder.getInstance().getCommunity().getProprietorId());
                break;
            }
        }
        
    };

    @Override
    public String setupToolBarTitle() {
        return "社区公告";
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
