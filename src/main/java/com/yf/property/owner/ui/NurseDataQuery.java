/*
 * Shows every health record of one elderly person, identified by the "oldPeopleId" extra, in a
 * plain list. onCreate makes a single HealthyDao query with no date limits, and a success with
 * code 1 gives the dao's health list to the adapter. There is no paging or refresh, so the screen
 * shows just that one result.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.HealthyDao;
import com.yf.property.owner.ui.adapter.HealthAdapter;

/**
 * 健康档案：老人的全部体征记录，新的在前
 */
public class NurseDataQuery extends MyTooBarActivity {
    @InjectView(R.id.lv_health_list)
    ListView mHealthList;
    private HealthAdapter mAdapter;
    HealthyDao dao;
    String oldPeopleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_data_query);
        ButterKnife.inject(this);
        // The id is passed to the query exactly as received; a missing extra yields null.
        oldPeopleId = getIntent().getStringExtra("oldPeopleId");
        dao = new HealthyDao(this);
        mAdapter = new HealthAdapter(this);
        mHealthList.setAdapter(mAdapter);
        showProgress(true);
        // 不限日期（time与起止时间都为空）
        dao.queryHealthArchives(oldPeopleId, "", "", "");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Codes other than 1 only hide the progress indicator.
        if (requestCode == 1) {
            mAdapter.setData(dao.getHealthList());
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "历史数据";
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
