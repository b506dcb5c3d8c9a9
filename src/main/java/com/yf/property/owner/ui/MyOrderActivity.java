/*
 * Shows a member's orders in four ViewPager pages, one per status, with a RadioGroup of tabs above
 * them. initView builds the four MyOrderFragment pages into a SparseArray keyed by page index and
 * hands them to ViewPagerAdapter. It then links both directions: a page swipe checks the matching
 * radio button, and a checked button moves the pager to its page. Page index, order type and
 * button must stay in the same order in both switch statements.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.ui.adapter.ViewPagerAdapter;
import com.yf.property.owner.ui.fragment.MyOrderFragment;

/**
 * 我的订单：待发货、待收货、待评价、已完成四页，标签与页面互相跟随
 */
public class MyOrderActivity extends MyTooBarActivity {

    @InjectView(R.id.radio_delivery)
    RadioButton mRadioDelivery;
    @InjectView(R.id.radio_receipt)
    RadioButton mRadioReceipt;
    @InjectView(R.id.radio_evaluate)
    RadioButton mRadioEvaluate;
    @InjectView(R.id.radio_finish)
    RadioButton mRadioFinish;
    @InjectView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @InjectView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Keys 0 to 3 are both the page positions and, as strings, the order types passed to each
     * fragment.
     */
    SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // 页序号即订单类型：0待发货 1待收货 2待评价 3已完成
        for (int i = 0; i < 4; i++) {
            // Page 2, for example, gets MyOrderFragment.newInstance("2").
            fragments.put(i, MyOrderFragment.newInstance(i + ""));
        }
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // Checking the button here also fires the group's listener, which calls
                // setCurrentItem with the page that is already current.
                switch (index) {
                    case 0:
                        mRadioGroup.check(R.id.radio_delivery);
                        break;
                    case 1:
                        mRadioGroup.check(R.id.radio_receipt);
                        break;
                    case 2:
                        mRadioGroup.check(R.id.radio_evaluate);
                        break;
                    case 3:
                        mRadioGroup.check(R.id.radio_finish);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 4 is above the 3 neighbours any of the 4 pages can have, so the pager keeps
        // every page while the user moves between tabs.
        mViewpager.setOffscreenPageLimit(4);
        // The first tab is checked before the group listener is attached, so this does not call
        // setCurrentItem. The pager already starts on page 0.
        mRadioDelivery.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_delivery:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.radio_receipt:
                        mViewpager.setCurrentItem(1);
                        break;
                    case R.id.radio_evaluate:
                        mViewpager.setCurrentItem(2);
                        break;
                    case R.id.radio_finish:
                        mViewpager.setCurrentItem(3);
                        break;
                }
            }
        });
        // Labels are set in code, so they replace any text the layout gives these buttons.
        mRadioDelivery.setText("待发货");
        mRadioReceipt.setText("待收货");
        mRadioEvaluate.setText("待评价");
        mRadioFinish.setText("已完成");
    }

    @Override
    public String setupToolBarTitle() {
        return "我的订单";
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
