/*
 * Picks one step of an address (community, building, unit or room) and hands the chosen item back
 * to the caller. The intent extras that are present decide the step: none gives communities, a
 * community id alone gives its buildings, adding a building gives its units, and adding a unit
 * gives its rooms. initDao asks CommunityDao for that step's list and sets the title.
 * onRequestSuccess fills the adapter, and a tap returns the item with a result code from 1 to 4
 * and finishes.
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

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.CommunityDao;
import com.yf.property.owner.ui.adapter.CommunityRoomAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityRoomActivity extends MyTooBarActivity {
    /**
     * A null extra means that step has not been reached yet; the checks compare these to null, not
     * to empty strings.
     */
    String toolBarTitle,communityId, building, unit;

    @InjectView(R.id.lv_list)
    ListView communityListView;
    CommunityRoomAdapter mAdapter;
    CommunityDao dao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_room);
        ButterKnife.inject(this);
        initView();
        initDao();
    }

    private void initDao(){
        communityId = this.getIntent().getStringExtra("communityId");
        building = this.getIntent().getStringExtra("building");
        unit = this.getIntent().getStringExtra("unit");
        dao = new CommunityDao(this);
        showProgress(true);
        // The branches are tested in order, so a unit extra only counts when a building is also
        // given. For example, communityId and unit without a building still lists buildings.
        if(communityId  == null){
            toolBarTitle = "选择小区";
            dao.getCommunityList("");
        } else if (communityId != null && building == null){
            toolBarTitle = "选择楼号";
            dao.communityAddress(communityId, "", "", "");
        } else if (building != null && unit == null){
            toolBarTitle = "选择单元号";
            dao.communityAddress(communityId, building, "", "");
        } else if (unit != null){
            toolBarTitle = "选择房号";
            dao.communityAddress(communityId, building, unit, "");
        }
    }
    private void initView() {
        mAdapter = new CommunityRoomAdapter(CommunityRoomActivity.this);
        communityListView.setAdapter(mAdapter);
        communityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // This uses the same test order as initDao, so the list read at position matches
                // the one shown. The result code 1, 2, 3 or 4 tells the caller which kind of item
                // it got.
                if (communityId == null) {
                    data.putExtra("community", dao.getCommunities().get(position));
                    setResult(1, data);
                } else if (communityId != null && building == null) {
                    data.putExtra("building", dao.getBuildList().get(position));
                    setResult(2, data);
                } else if (building != null && unit == null) {
                    data.putExtra("unit", dao.getUnitList().get(position));
                    setResult(3, data);
                } else if (unit != null) {
                    data.putExtra("room", dao.getRoomList().get(position));
                    setResult(4, data);
                }
                finish();
            }
        });

    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Code 2 is shown as community names, built in the order of dao.getCommunities(), so a row
        // position indexes that list.
        if (requestCode == 2) {
            List<String> communityNames = new ArrayList<>();
            for (int i = 0; i < dao.getCommunities().size(); i++) {
                communityNames.add(dao.getCommunities().get(i).getCommunityName());
            }
            mAdapter.setData(communityNames);
        }
        if (requestCode == 1) {
            // For code 1 the step is chosen again from the extras; a null building means the
            // building step.
            if (building == null) {
                mAdapter.setData(dao.getBuildList());
            } else if (building != null && unit == null) {
                mAdapter.setData(dao.getUnitList());
            } else if (unit != null) {
                mAdapter.setData(dao.getRoomList());
            }
        }
    }
    @Override
    public String setupToolBarTitle() {
        return toolBarTitle;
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
