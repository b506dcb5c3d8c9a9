/*
 * Paged list of selected products. A ChoiceGroupDao loads one page at a time under request code 0
 * and keeps the growing list, which is handed to the adapter again after each success. Pulling
 * down reloads from page 1 after clearing the DAO's list; pulling up asks for the next page.
 * Tapping a row opens the detail screen, but only for a user whose community has a proprietor id.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ChoiceGroupDao;
import com.yf.property.owner.ui.adapter.ChoiceAdapter;
import com.yf.property.owner.ui.model.ChoiceGroup;

/**
 * 精选商品列表，分页加载
 */
public class ChoiceActivity extends MyTooBarActivity {

    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private ListView mListView;
    private ChoiceAdapter mAdapter;
    /**
     * Page number of the last request; starts at 1.
     */
    private int mPage = 1;
    ChoiceGroupDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        ButterKnife.inject(this);
        dao = new ChoiceGroupDao(this);
        initView();
        showProgress(true);
        dao.choiceCompanyList(mPage);
    }

    private void initView() {
        // BOTH turns on pull-down refresh and pull-up loading.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new ChoiceAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A user whose community has no proprietor id gets a toast instead of the detail
                // screen.
                if (TextUtils.isEmpty(AppHolder.getInstance().getCommunity().getProprietorId())) {
                    MessageUtils.showShortToast(ChoiceActivity.this, R.string.proprietor_yn);
                } else {
                    // Row positions here run one ahead of the DAO's list indices, so position 1
                    // maps to item 0.
                    ChoiceGroup choiceGroup = dao.getChoiceGroupList().get(position - 1);
                    Intent i = new Intent();
                    i.setClass(ChoiceActivity.this, ChoiceDetailActivity.class);
                    // The detail screen reads these three extras as id, sellState and overTime.
                    i.putExtra("id", choiceGroup.getId());
                    i.putExtra("sellState", choiceGroup.getSellState());
                    i.putExtra("overTime", choiceGroup.getOverTime());
                    startActivity(i);
                }
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                // Clearing before the request makes page 1 replace the list instead of being
                // appended to it.
                dao.getChoiceGroupList().clear();
                dao.choiceCompanyList(mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment sends the next page number and records it, so 1 becomes 2.
                dao.choiceCompanyList(++mPage);
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Ends the pull animation whether the reply came from a pull or from the first load.
        mPullToRefreshListView.onRefreshComplete();
        if (requestCode == 0) {
            mAdapter.setData(dao.getChoiceGroupList());
        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // Ends the pull animation on failure too; the base class hides the progress dialog and
        // shows the error.
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public String setupToolBarTitle() {
        return "精选商品";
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
