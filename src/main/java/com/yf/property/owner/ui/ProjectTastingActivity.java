/*
 * Shows a two-column, pull-to-refresh grid of project categories for the current community,
 * fetched page by page through ProjectAppraisalDao. onCreate binds the views, shows the progress,
 * asks for page 1 and then wires the grid; replies come back through onRequestSuccess, which hands
 * the dao's list to the adapter for request code 0, or through onRequestFaild. mPage is the page
 * counter that all these paths share: pull-down resets it to 1 and empties the list, pull-up
 * advances it, and a failure rolls it back. Tapping an item opens ProjectTastingSon with that
 * category's id and name.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ProjectAppraisalDao;
import com.yf.property.owner.ui.adapter.ProjectTastingAdapter;

public class ProjectTastingActivity extends MyTooBarActivity {
    @InjectView(R.id.pull_refresh_grid)
    PullToRefreshGridView mPullRefreshGridView;
    /**
     * Page last requested, starting at 1; it only rises on a pull-up and only falls on a failure
     * while above 1, so it never drops below 1.
     */
    private int mPage = 1;
    private GridView mGridView;
    /**
     * Holds the fetched category list and sends the requests; the item click handler reads this
     * same list by position.
     */
    ProjectAppraisalDao dao;

    private ProjectTastingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_service);
        ButterKnife.inject(this);
        dao = new ProjectAppraisalDao(this);
        showProgress(true);
        // The community id comes from the shared AppHolder; the reply arrives later in
        // onRequestSuccess or onRequestFaild.
        dao.queryProjectCategoryList(AppHolder.getInstance().getCommunity().getId(), mPage);

        initView();
    }

    private void initView() {
        mAdapter = new ProjectTastingAdapter(this);
        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setAdapter(mAdapter);
        mGridView.setNumColumns(2);
        mGridView.setVerticalSpacing(4);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(ProjectTastingActivity.this, ProjectTastingSon.class);
                // The clicked position indexes the dao's list directly, so the extras are right
                // only while the grid shows that list in the same order.
                i.putExtra("projectCategoryId", dao.getProjectCategoryList().get(position).getId());
                i.putExtra("projectCategoryName", dao.getProjectCategoryList().get(position).getName());
                startActivity(i);
            }

        });
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mPage = 1;
                // Clearing first drops the items of every earlier page before page 1 is fetched
                // again.
                dao.getProjectCategoryList().clear();
                // The grid is told, so it shows no item that the emptied list no longer has.
                mAdapter.notifyDataSetChanged();
                dao.queryProjectCategoryList(AppHolder.getInstance().getCommunity().getId(), mPage);
                Log.d("page", "------" + mPage);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // This is a pre-increment, so the next page is requested. For example, after pages
                // 1 and 2 are loaded, a pull up asks for page 3; a failed one is stepped back.
                dao.queryProjectCategoryList(AppHolder.getInstance().getCommunity().getId(), ++mPage);
                Log.d("page", "" + mPage);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // The pull indicator is ended on every reply, whatever its request code.
        mPullRefreshGridView.onRefreshComplete();
        // Only request code 0 refreshes the adapter; any other code just hides the progress and
        // ends the pull.
        if (requestCode == 0) {
            mAdapter.setData(dao.getProjectCategoryList());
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
        return "项目品鉴";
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
