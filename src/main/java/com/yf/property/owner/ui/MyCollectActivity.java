/*
 * Shows the member's collected goods by placing a CollectGoodsFragment in the page container,
 * under a toolbar with a title and a back button.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.ui.fragment.CollectGoodsFragment;

/**
 * 我的收藏：收藏的商品
 */
public class MyCollectActivity extends MyTooBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        CollectGoodsFragment fragment = CollectGoodsFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_collect_content, fragment).commit();
        // Running the pending transaction now attaches the fragment before its visibility hint is
        // set on the next line.
        getSupportFragmentManager().executePendingTransactions();
        // 收藏列表在页面可见时才加载
        fragment.setUserVisibleHint(true);
    }

    @Override
    public String setupToolBarTitle() {
        return "我的收藏";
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
