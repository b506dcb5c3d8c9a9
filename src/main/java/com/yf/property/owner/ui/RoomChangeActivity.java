/*
 * Lets the user choose one of their houses and returns it to the caller. onCreate reads the
 * current address id, requests the houses from OwnerDao and builds the adapter with that id.
 * onRequestSuccess with id 2 fills the list, and a tap sends the chosen house back with RESULT_OK
 * and closes the screen.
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
import com.yf.property.owner.dao.OwnerDao;
import com.yf.property.owner.ui.adapter.RoomChangeAdapter;

import java.io.Serializable;

/**
 * 房屋切换
 */
public class RoomChangeActivity extends MyTooBarActivity {

    @InjectView(R.id.lv_room_change)
    ListView roomChangeListView;
    private RoomChangeAdapter mAdapter;
    OwnerDao dao;
    /**
     * Taken from the "addressId" extra and handed to the adapter; this class does not use it
     * otherwise.
     */
    String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_change);
        ButterKnife.inject(this);
        addressId = getIntent().getStringExtra("addressId");
        dao = new OwnerDao(this);
        showProgress(true);
        dao.ownerRooms("1");
        initView();
    }

    private void initView() {
        mAdapter = new RoomChangeAdapter(this,addressId);
        roomChangeListView.setAdapter(mAdapter);
        roomChangeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data=new Intent();
                // The tapped position indexes straight into dao.getHouses(), the same list the
                // adapter was given, so it relies on the adapter showing that list in the same
                // order; the cast needs the element class to implement Serializable.
                data.putExtra("house", (Serializable) dao.getHouses().get(position));
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    @Override
    public void onRequestSuccess(int requestID) {
        super.onRequestSuccess(requestID);
        showProgress(false);
        if (requestID == 2) {
            mAdapter.setData(dao.getHouses());
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "选择房屋";
    }

    /**
     * 设置左边按钮
     */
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
