/*
 * Lists care articles of one category, chosen by the "type" extra, in a paged pull-to-refresh list
 * filled through a NurseDao. onCreate sends the first page request. Pull-down clears the dao's
 * list and returns to page 1, and pull-up asks for the next page. A success with code 0 gives the
 * dao's article list to the adapter. Tapping a row opens NursingArticleActivity with that
 * article's id taken from the same dao list.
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
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.NurseDao;
import com.yf.property.owner.ui.adapter.NursingAdapter;

/**
 * 养老文章列表：type为文章类别（"0"居家护理，"1"健康知识），点击进入文章详情
 */
public class NurseCareActivity extends MyTooBarActivity {
    @InjectView(R.id.lv_nurse_care)
    PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private NursingAdapter mAdapter;
    private int mPage = 1;
    NurseDao dao;
    /**
     * Read once in onCreate; used for every list request and for the toolbar title.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_care_list);
        ButterKnife.inject(this);
        type = getIntent().getStringExtra("type");
        dao = new NurseDao(this);
        initView();
        // Only this first load shows the progress indicator; later loads rely on the list's own
        // pull indicator.
        showProgress(true);
        dao.queryArticleList(type, mPage);
    }

    private void initView() {
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new NursingAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(NurseCareActivity.this, NursingArticleActivity.class);
                // The pull-to-refresh list view counts its header row as position 0, so one is
                // subtracted: tapping the first article gives position 1, which maps to index 0.
                i.putExtra("articleId", dao.getArticleList().get(position - 1).getId());
                startActivity(i);
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                // Clearing before the page-1 request stops old pages from remaining in the list.
                dao.getArticleList().clear();
                dao.queryArticleList(type, mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment sends the next page number, for example 2 after the first load.
                dao.queryArticleList(type, ++mPage);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        mPullToRefreshListView.onRefreshComplete();
        // Only code 0 updates the adapter.
        if (requestCode == 0) {
            mAdapter.setData(dao.getArticleList());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public String setupToolBarTitle() {
        // Any type other than "1", null included, gets the home-care title.
        return "1".equals(type) ? "健康知识" : "居家护理";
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
