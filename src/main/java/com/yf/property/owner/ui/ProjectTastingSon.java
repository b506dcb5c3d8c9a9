/*
 * Lists the projects of one category in a two-column pull-to-refresh grid, and opens
 * TastingDetailActivity for a tapped item. The category id and the title come from intent extras.
 * ProjectAppraisalDao fetches pages by category and page number and holds the loaded list, which
 * both the adapter and the click handler read by position. Pull-down reloads from page 1 and
 * pull-up asks for the next page. A success with request code 1 hands the dao's list to the
 * adapter.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ProjectAppraisalDao;
import com.yf.property.owner.ui.adapter.ProjectAdapter;
import com.yf.property.owner.ui.model.Project;

/**
 * 项目品鉴：一个类别下的项目，点击进入项目详情
 */
public class ProjectTastingSon extends MyTooBarActivity {
    @InjectView(R.id.pull_refresh_grid)
    PullToRefreshGridView mPullRefreshGridView;
    /**
     * Holds the page last requested. It starts at 1, goes back to 1 on pull-down and rises by one
     * on each pull-up, so two pull-ups from the start request pages 2 and 3.
     */
    private int mPage = 1;
    private GridView mGridView;
    private ProjectAdapter mAdapter;
    ProjectAppraisalDao dao;
    String projectCategoryId;
    String projectCategoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_service);
        ButterKnife.inject(this);
        projectCategoryId = getIntent().getStringExtra("projectCategoryId");
        projectCategoryName = getIntent().getStringExtra("projectCategoryName");
        dao = new ProjectAppraisalDao(this);
        showProgress(true);
        dao.queryProjectList(projectCategoryId, mPage);
        initView();
    }

    private void initView() {
        mAdapter = new ProjectAdapter(this);
        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setAdapter(mAdapter);
        mGridView.setNumColumns(2);
        mGridView.setVerticalSpacing(4);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the dao's list directly. This matches the grid because
                // onRequestSuccess gives the adapter that same list.
                Project project = dao.getProjectList().get(position);
                Intent i = new Intent();
                i.setClass(ProjectTastingSon.this, TastingDetailActivity.class);
                i.putExtra("projectId", project.getId());
                i.putExtra("projectName", project.getName());
                startActivity(i);
            }
        });
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mPage = 1;
                // Empties the list the dao keeps before asking for page 1 again, so the reload
                // starts from an empty list.
                dao.getProjectList().clear();
                dao.queryProjectList(projectCategoryId, mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The pre-increment advances the page before the call, so from page 1 this
                // requests page 2.
                dao.queryProjectList(projectCategoryId, ++mPage);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Ends the pull indicator on every success code. onRequestFaild does the same, so a failed
        // load does not leave the grid stuck refreshing.
        mPullRefreshGridView.onRefreshComplete();
        if (requestCode == 1) {
            mAdapter.setData(dao.getProjectList());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        mPullRefreshGridView.onRefreshComplete();
    }

    @Override
    public String setupToolBarTitle() {
        return projectCategoryName;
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
