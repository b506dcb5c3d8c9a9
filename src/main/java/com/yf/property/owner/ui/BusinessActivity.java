/*
 * Shows a paged list of businesses that the user can narrow by kind or by community, and opens a
 * business's detail on tap. BusinessDao fetches pages into its own list, and the adapter is handed
 * that list after each request with code 0. Pull-down, pull-up and each filter choice all call
 * companyList with the current kind, community and page. A single panel, llyChoice with lvChoice,
 * shows either kind names or community names, and chooseType records which, so a tapped row is
 * read from the matching list. Community names load once, on demand, through CommunityDao and
 * arrive with request code 2.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.utils.MessageUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.BusinessDao;
import com.yf.property.owner.dao.CommunityDao;
import com.yf.property.owner.ui.adapter.BusinessAdapter;
import com.yf.property.owner.ui.adapter.BusinessChoiceAdapter;
import com.yf.property.owner.ui.model.Kind;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends MyTooBarActivity implements View.OnClickListener {
    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Pages are 1-based. The page goes back to 1 on pull-down and on each filter choice, and goes
     * up by one on each pull-up (back again if it fails).
     */
    private int mPage = 1;

    @InjectView(R.id.ll_all_class)
    LinearLayout mAllClass;
    @InjectView(R.id.ll_all_area)
    LinearLayout mAllArea;

    @InjectView(R.id.lly_choice)
    LinearLayout llyChoice;
    @InjectView(R.id.lv_choice)
    ListView lvChoice;

    private ListView mListView;

    private BusinessAdapter mAdapter;
    BusinessDao dao;
    CommunityDao communityDao;
    BusinessChoiceAdapter bcAdapter;
    /**
     * These are the current kind and community filters, sent with every page request and
     * overwritten by the filter choices.
     */
    String companyKindId, communityId;
    /**
     * These kinds come from the caller. Row n of the kind panel is kinds.get(n), because classKind
     * is built from this list in the same order.
     */
    List<Kind> kinds = new ArrayList<>();
    List<String> classKind = new ArrayList<>();
    /**
     * Community names, in the order of communityDao.getCommunities(). They are filled by the first
     * code-2 response and reused after that.
     */
    List<String> areaKind = new ArrayList<>();
    int chooseType = 0; // 0:类别  1：社区
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ButterKnife.inject(this);
        dao = new BusinessDao(this);
        communityDao = new CommunityDao(this);
        companyKindId = getIntent().getStringExtra("companyKindId");
        // This may be null, and the kind panel then opens empty.
        kinds = (List<Kind>) this.getIntent().getSerializableExtra("kinds");
        // The first load, filter choices and pull refreshes all query this community.
        communityId = this.getIntent().getStringExtra("companyId");
        // The first page is requested here; its rows are shown when onRequestSuccess handles code
        // 0.
        showProgress(true);
        dao.companyList(companyKindId, communityId, mPage);
        initView();
    }

    private void initView() {

        if(kinds != null){
            for(int i = 0 ; i < kinds.size(); i++){
                classKind.add(kinds.get(i).getKindName());
            }
        }
        // BOTH enables pull-down to reload and pull-up to load the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView = mPullToRefreshListView.getRefreshableView();
        mAdapter = new BusinessAdapter(BusinessActivity.this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A detail opens only when the current community has a proprietor id; otherwise
                // the user just sees a toast.
                if(TextUtils.isEmpty(AppHolder.getInstance().getCommunity().getProprietorId())){
                    MessageUtils.showShortToast(BusinessActivity.this,R.string.proprietor_yn);
                }else {
                    Intent i = new Intent();
                    i.setClass(BusinessActivity.this, BusinessDetailActivity.class);
                    // position - 1 skips the header row the pull-to-refresh list puts above the
                    // items, so the first business, at position 1, maps to index 0.
                    i.putExtra("bid", dao.getBusinessList().get(position - 1).getId());
                    startActivity(i);
                }
            }
        });
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                // The old rows are dropped from the dao's list before page 1 is requested.
                dao.getBusinessList().clear();
                dao.companyList(companyKindId, communityId, mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment asks for the next page; onRequestFaild steps it back if that
                // request fails.
                dao.companyList(companyKindId, communityId, ++mPage);
            }

        });



        bcAdapter = new BusinessChoiceAdapter(BusinessActivity.this);
        lvChoice.setAdapter(bcAdapter);
        lvChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row choice closes the panel and empties the shown list before the filtered
                // page 1 is fetched.
                llyChoice.setVisibility(View.GONE);
                dao.getBusinessList().clear();
                mAdapter.setData(dao.getBusinessList());
                if(chooseType == 0){
                    mPage = 1;
                    // Rows come from classKind, so they exist only when kinds is non-null, and row
                    // n is kinds.get(n).
                    companyKindId = kinds.get(position).getId();
                    showProgress(true);
                    dao.companyList(companyKindId, communityId, mPage);

                }else {
                    mPage = 1;
                    // Row n is the nth community, because areaKind was filled from this same list
                    // in order.
                    communityId = communityDao.getCommunities().get(position).getId();
                    showProgress(true);
                    // The kind filter is cleared, for page 1 and the later pull refreshes alike.
                    companyKindId = "";
                    dao.companyList(companyKindId, communityId, mPage);
                }

            }
        });

        mAllClass.setOnClickListener(this);
        mAllArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the kind tab while its panel is open closes the panel; otherwise the panel
        // switches to kind names and opens.
        if (v == mAllClass) {
            if(chooseType == 0 && llyChoice.getVisibility() == View.VISIBLE){
                llyChoice.setVisibility(View.GONE);
            }else {
                chooseType = 0;
                bcAdapter.setData(classKind);
                llyChoice.setVisibility(View.VISIBLE);
            }
        }
        if(v == mAllArea){
            if(chooseType == 1 && llyChoice.getVisibility() == View.VISIBLE){
                llyChoice.setVisibility(View.GONE);
            }else {
                chooseType = 1;
                // With cached community names the panel opens at once; otherwise it opens later,
                // when the code-2 response fills areaKind.
                if(areaKind != null && areaKind.size() > 0){

                    bcAdapter.setData(areaKind);
                    llyChoice.setVisibility(View.VISIBLE);
                }else {
                    // Closes a kind list left open, whose rows would index the communities.
                    llyChoice.setVisibility(View.GONE);
                    communityDao.queryBindCommunityList(1);
                }

            }
        }
}

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        // Every success ends the refresh animation and the progress view, whichever request it
        // answers.
        mPullToRefreshListView.onRefreshComplete();
        showProgress(false);
        if (requestCode == 0) {
            // The adapter is handed the dao's list itself, not a copy made here.
            mAdapter.setData(dao.getBusinessList());
        }
        if (requestCode == 2) {

            // A null community list leaves the panel as it was. Otherwise the names are appended
            // and the panel opens, with chooseType already set to 1 by onClick.
            if (communityDao.getCommunities() != null) {
                for (int i = 0; i < communityDao.getCommunities().size(); i++) {
                    areaKind.add(communityDao.getCommunities().get(i).getCommunityName());
                }
                bcAdapter.setData(areaKind);
                llyChoice.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // A failed pull-up steps the page back, so the next pull-up asks for that page again.
        if (mPullToRefreshListView.isRefreshing() && mPage > 1) {
            mPage--;
        }
        // A failure also ends the refresh indicator.
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public String setupToolBarTitle() {
        return "云商家";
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
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back first closes an open choice panel and finishes the activity only when no panel is
        // shown. Returning true marks the key as handled in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (llyChoice.getVisibility() == View.VISIBLE) {
                llyChoice.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
