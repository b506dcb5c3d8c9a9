/*
 * Shows the owner's repair requests of one type in a one-column pull-to-refresh grid, loading them
 * page by page through RepairDao and letting rows cancel a request. Resuming and pulling down
 * reset to page 1, empty the list held by the DAO and ask again. Pulling up asks for the next
 * page. Results arrive in onRequestSuccess: code 0 hands the DAO's list to the adapter, and code 2
 * drops the cancelled item. A cancel starts as a REPAIR_MOVE message to the handler, whose index
 * is kept in repairIndex until the cancel succeeds.
 */
package com.yf.property.owner.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.base.ToolBarFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.dao.RepairDao;
import com.yf.property.owner.ui.adapter.MyRepairAdapter;

public class MyRepairFragment extends ToolBarFragment {

    public static MyRepairFragment newInstance(String type) {
        MyRepairFragment fragment = new MyRepairFragment();
        fragment.mType = type;
        return fragment;
    }

    /**
     * Message code the handler acts on; arg1 must hold the item's index in the DAO's list.
     */
    public static final int REPAIR_MOVE = 9;

    @InjectView(R.id.pull_refresh_grid)
    PullToRefreshGridView mPullRefreshGridView;

    private MyRepairAdapter mAdapter;
    private String mType;
    /**
     * Page number of the latest list request, where 1 is the first page.
     */
    private int mPage = 1;
    private GridView mGridView;
    RepairDao dao;
    /**
     * Index of the item whose cancel request is in flight, read back when the cancel succeeds.
     */
    int repairIndex;
    private android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REPAIR_MOVE:
                    repairIndex = msg.arg1;
                    // The index is looked up in the DAO's current list, so arg1 = 3 cancels the
                    // fourth item in that list.
                    dao.repairCancel(dao.getRepairDemandList().get(msg.arg1).getRepairDemandId());
                    break;
            }
        }
    };
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        mPullRefreshGridView.onRefreshComplete();
        // Code 0 is a list load; the null check skips the update if the adapter has not been made
        // yet.
        if (requestCode == 0 && mAdapter != null) {
            mAdapter.setData(dao.getRepairDemandList());
        }
        if (requestCode == 2) {
            // This assumes the list has not changed since the cancel was sent, so that repairIndex still
            // points at the cancelled item.
            dao.getRepairDemandList().remove(repairIndex);
            mAdapter.setData(dao.getRepairDemandList());
        }

    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // A failed pull-up steps back, so the next one asks for the same page again; a failed
        // request of another kind ends no pull and keeps the page.
        if (mPullRefreshGridView.isRefreshing() && mPage > 1) {
            mPage--;
        }
        mPullRefreshGridView.onRefreshComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new RepairDao(this);
        mPage = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        //        先请求一次列表数据，然后在onRequestSuccess中给adapter设置数据
        mPage = 1;
        // Emptying the list before asking for page 1 matches what pull-down does, so a return to
        // this screen always shows a fresh first page.
        dao.getRepairDemandList().clear();
        showProgress(true);
        dao.repairList(AppHolder.getInstance().getCommunity().getProprietorId(), mType, mPage);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
//        初始化adapter 当网络请求成功之后 获取数据进行adapter setdata方法赋值
        mAdapter = new MyRepairAdapter(getActivity(), this, mType, handler);
        // This is the same grid ButterKnife bound in onCreateView, looked up again by id.
        mPullRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid);
        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setAdapter(mAdapter);
        // One column with 10-pixel vertical gaps makes the grid read as a single list.
        mGridView.setNumColumns(1);
        mGridView.setVerticalSpacing(10);

        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down starts over from page 1 on an emptied list, like onResume but without
                // the progress indicator.
                mPage = 1;
                dao.getRepairDemandList().clear();
                dao.repairList(AppHolder.getInstance().getCommunity().getProprietorId(), mType, mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pre-increment asks for the following page, e.g. 1 becomes 2, without clearing
                // the list; onRequestFaild steps it back if the request fails.
                dao.repairList(AppHolder.getInstance().getCommunity().getProprietorId(), mType, ++mPage);
            }
        });
    }

}
