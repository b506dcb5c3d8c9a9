/*
 * Shows the user's collect list in a one-column pull-to-refresh grid. The first load happens when
 * the tab becomes visible while notLoaded is 1. Any successful response clears notLoaded, and code
 * 0 hands the dao's whole list to the adapter. Pulling down resets to page 1 and clears the list
 * before asking again. Pulling up asks for the next page, and a failed pull-up steps the page
 * back. Tapping an entry opens the detail screen with its product id, sell state and over time.
 */
package com.yf.property.owner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.base.ToolBarFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;
import com.yf.property.owner.dao.CollectDao;
import com.yf.property.owner.ui.ChoiceDetailActivity;
import com.yf.property.owner.ui.adapter.CollectGoodsAdapter;

public class CollectGoodsFragment extends ToolBarFragment {
    @InjectView(R.id.pull_refresh_grid)
    PullToRefreshGridView mPullRefreshGridView;

    private GridView mGridView;
    private CollectGoodsAdapter mAdapter;
    /**
     * Last page requested, counted from 1. Pull-down resets it to 1 and pull-up increments it
     * before asking.
     */
    private int mPage = 1;

    /**
     * notLoaded is 1 until the first successful response. A failure keeps it at 1, so the next time the
     * tab is shown the load is retried.
     */
    private int notLoaded = 1;

    CollectDao dao;

    public static CollectGoodsFragment newInstance() {
        CollectGoodsFragment fragment = new CollectGoodsFragment();
        return fragment;
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Ends the pull indicator for every successful response, whatever its code.
        mPullRefreshGridView.onRefreshComplete();
        notLoaded = 0;
        if (requestCode == 0) {
            // The adapter is null before onViewCreated. A response arriving earlier is dropped,
            // though notLoaded is still cleared.
            if (mAdapter != null) {
                // Receives the dao's full list. After a pull-down the list was cleared first, so
                // it holds only the fresh results.
                mAdapter.setData(dao.getCollectList());
                mPullRefreshGridView.onRefreshComplete();
            }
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
        dao = new CollectDao(this);
        // Starts each new fragment instance from page 1.
        mPage = 1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the tab is shown and nothing has loaded yet, so returning to a loaded
        // tab sends no request.
        if (isVisibleToUser) {
            if (notLoaded == 1) {
                dao.requestCollectList("1", mPage);
                showProgress(true);
            }
        }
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
        mAdapter = new CollectGoodsAdapter(getActivity(), this);
        // Looks up the same id injection already bound, so the field ends up holding the same
        // view.
        mPullRefreshGridView = (PullToRefreshGridView) view.findViewById(R.id.pull_refresh_grid);
        mGridView = mPullRefreshGridView.getRefreshableView();
        mGridView.setAdapter(mAdapter);
        // A single column makes the grid read as a list, with 10 pixels between rows.
        mGridView.setNumColumns(1);
        mGridView.setVerticalSpacing(10);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.setClass(getActivity(), ChoiceDetailActivity.class);
                // position indexes the dao's list directly, the same list given to the adapter.
                i.putExtra("id", dao.getCollectList().get(position).getProductId());
                i.putExtra("sellState",dao.getCollectList().get(position).getSellState());
                i.putExtra("overTime", dao.getCollectList().get(position).getOverTime());
                startActivity(i);
            }
        });
        mPullRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page resets to 1 and the list is emptied, so the response rebuilds the grid
                // from the start.
                mPage = 1;
                dao.getCollectList().clear();
                dao.requestCollectList("1", mPage);
                Log.d("page", "------" + mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pre-increment: after page 1 this asks for page 2. A failure steps mPage back in
                // onRequestFaild.
                dao.requestCollectList("1", ++mPage);
                Log.d("page", "" + mPage);
            }
        });

    }
}
