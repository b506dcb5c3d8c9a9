/*
 * Lets the user pick repair kinds from a grid and returns a list of names to the caller. onCreate
 * binds the views, starts a "FIX" request through ClassDao and builds the adapter. The DAO reports
 * back through onRequestSuccess, which fills the adapter from dao.getData(). Taps toggle items
 * through the adapter, and the toolbar's right text sends the adapter's name list back as the
 * activity result.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ClassDao;
import com.yf.property.owner.ui.adapter.RepairTypaAdapter;
import com.yf.property.owner.ui.model.Kind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报修类型
 */
public class RepairTypeActivity extends MyTooBarActivity {


    @InjectView(R.id.gv_repair_type)
    GridView mGridView;

    private RepairTypaAdapter mAdapter;

    ClassDao dao;

    /**
     * Empty placeholder so the grid has a list to show before the DAO's data arrives.
     */
    private List<Kind> kindList = new ArrayList<Kind>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_type);
        ButterKnife.inject(this);

        dao = new ClassDao(this);

        showProgress(true);
        // The response is handled in onRequestSuccess, which uses mAdapter, so initView must have
        // created the adapter by then.
        dao.requestData("FIX");

        initView();
    }

    private void initView() {
        mAdapter = new RepairTypaAdapter(this);
        mGridView.setAdapter(mAdapter);

        mAdapter.setData(kindList);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Toggling happens inside the adapter; notifyDataSetChanged redraws the grid so
                // the new state shows.
                mAdapter.changeState(position);
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onRequestSuccess(int requestID) {
        super.onRequestSuccess(requestID);
        // The spinner is hidden for every successful request, whatever its id.
        showProgress(false);
        if (requestID == 4)//获取类型成功
        {
            mAdapter.setData(dao.getData());
        }
    }


    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("完成");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data=new Intent();
                // The cast only works if the list object returned by getNameList implements
                // Serializable; the caller reads it back under "typeList" with result code 5.
                data.putExtra("typeList", (Serializable) mAdapter.getNameList());
                setResult(5, data);
                finish();
            }
        });
        return true;

    }

    @Override
    public String setupToolBarTitle() {
        return "报修类型";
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
