/*
 * Lists the current member's posts page by page through PostDao, using the member id from
 * AppHolder. onResume and pull-down both clear the dao's list and request page 1, and pull-up
 * requests the next page. A successful list request (code 0) hands the dao's list to the adapter.
 * Tapping a row opens PostDetailActivity with that post's id and the community's proprietor id.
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
import com.yf.property.owner.dao.PostDao;
import com.yf.property.owner.ui.adapter.MyPostAdapter;

/**
 * 我的帖子：当前会员发表的帖子，分页加载，点击打开帖子详情
 */
public class MyPostActivity extends MyTooBarActivity {

    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private ListView mListView;
    private MyPostAdapter mAdapter;
    /**
     * Page of the latest request; reset to 1 on every resume and every pull-down.
     */
    private int mPage = 1;
    PostDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        ButterKnife.inject(this);
        dao = new PostDao(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到本页都从第一页重新加载（详情页可能删除了帖子）
        mPage = 1;
        // The list is emptied before page 1 so that the new first page does not follow the old
        // entries.
        dao.getForumPostList().clear();
        showProgress(true);
        // Every postList call in this class passes an empty string as the first argument.
        dao.postList("", AppHolder.getInstance().getMember().getMemberId(), mPage);
    }

    private void initView() {
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new MyPostAdapter(this);
        mListView.setAdapter(mAdapter);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                dao.getForumPostList().clear();
                dao.postList("", AppHolder.getInstance().getMember().getMemberId(), mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: if mPage is 1, this requests page 2 and leaves mPage at 2.
                dao.postList("", AppHolder.getInstance().getMember().getMemberId(), ++mPage);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MyPostActivity.this, PostDetailActivity.class);
                // position - 1 aligns the refreshable ListView's row position with the dao list,
                // so row 1 opens the first post.
                i.putExtra("forumPostId", dao.getForumPostList().get(position - 1).getId());
                i.putExtra("proprietorId", AppHolder.getInstance().getCommunity().getProprietorId());
                startActivity(i);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // The refresh header is closed before the request-code check, so it closes whatever
        // request succeeded.
        mPullToRefreshListView.onRefreshComplete();
        showProgress(false);
        if (requestCode == 0) {
            mAdapter.setData(dao.getForumPostList());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public String setupToolBarTitle() {
        return "我的帖子";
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
