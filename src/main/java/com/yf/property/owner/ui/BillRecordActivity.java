/*
 * Payment record screen. After the layout is inflated and the views are injected, initView
 * attaches a BillAdapter and gives it a list of three empty strings, whose length alone sets the
 * number of rows. The title bar shows a fixed title and a back button.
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
import com.yf.property.owner.ui.adapter.BillAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录：点一行展开/收起详情
 */
public class BillRecordActivity extends MyTooBarActivity {

    @InjectView(R.id.lv_bill_record)
    ListView mListView;

    private BillAdapter mAdapter;
    private List<String> billList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_record);
        // Must run before initView, which uses the injected mListView.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mAdapter = new BillAdapter(this);
        mListView.setAdapter(mAdapter);
        // 接口暂无账单数据，BillAdapter只按条数显示布局中的账单行
        for (int i = 0; i < 3; i++) {
            billList.add("");
        }
        mAdapter.setData(billList);
    }

    @Override
    public String setupToolBarTitle() {
        return "缴费记录";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The back image acts like the system back key.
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
