/*
 * Lists the user's houses from OwnerDao and offers an "add" action that opens AutRegisterActivity.
 * The adapter is built in onCreate, the list is requested again in onResume, and onRequestSuccess
 * with id 2 hands the DAO's houses to the adapter.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OwnerDao;
import com.yf.property.owner.ui.adapter.RoomAdapter;

/**
 * 房屋列表
 */
public class RoomActivity extends MyTooBarActivity {
    @InjectView(R.id.lv_room)
    ListView roomListView;
    private RoomAdapter mAdapter;
    OwnerDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        ButterKnife.inject(this);
        dao = new OwnerDao(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        dao.getHouses().clear();
        showProgress(true);
        dao.ownerRooms("1");
    }

    private void initView() {
        mAdapter = new RoomAdapter(this);
        // Set up in onCreate, which runs before onResume, so the adapter exists before the first
        // request is sent.
        roomListView.setAdapter(mAdapter);
    }

    @Override
    public void onRequestSuccess(int requestID) {
        super.onRequestSuccess(requestID);
        // The spinner is hidden for any successful request; only id 2 updates the list.
        showProgress(false);
        if(requestID==2){
            mAdapter.setData(dao.getHouses());
        }
    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("添加");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RoomActivity.this, AutRegisterActivity.class));
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "房屋列表";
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
