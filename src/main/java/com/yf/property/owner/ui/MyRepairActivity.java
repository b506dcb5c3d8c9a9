/*
 * Shows the user's repairs on four ViewPager pages, one MyRepairFragment per status argument "0"
 * to "3". A radio group acts as tabs and is kept in step with the pager. Checking a button moves
 * the pager, and selecting a page checks the matching button, so either control drives the other.
 * The toolbar offers a back button and an "添加" action that opens RepairAddActivity.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.ui.adapter.ViewPagerAdapter;
import com.yf.property.owner.ui.fragment.MyRepairFragment;

public class MyRepairActivity extends MyTooBarActivity {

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
     * Keys 0 to 3 are the pager positions that onCheckedChanged and onPageSelected switch on.
     */
    SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Must come before initView, which uses every injected view.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Each page's argument equals its index: page 0 gets "0" and page 3 gets "3".
        MyRepairFragment fragment = MyRepairFragment.newInstance("0");
        MyRepairFragment fragment2 = MyRepairFragment.newInstance("1");
        MyRepairFragment fragment3 = MyRepairFragment.newInstance("2");
        MyRepairFragment fragment4 = MyRepairFragment.newInstance("3");
        fragments.put(0, fragment);
        fragments.put(1, fragment2);
        fragments.put(2, fragment3);
        fragments.put(3, fragment4);
        mViewpager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mViewpager.setOnPageChangeListener(new FragmentOnPageChangeListener());
        // The limit of 5 is above the four pages, so every fragment stays alive off screen and
        // keeps its state when tabs change.
        mViewpager.setOffscreenPageLimit(5);
        // Checked before the listener is registered, so no setCurrentItem call fires; it matches
        // the pager's first page, 0.
        mRadioDelivery.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons map by id, not by their order in the group: evaluate is page 2 and
                // finish is page 3. Tapping radio_finish calls setCurrentItem(3), then
                // onPageSelected(3) checks radio_finish. Because that id is already checked, the
                // group does not call back again, and the loop ends.
                switch (checkedId) {
                    case R.id.radio_delivery:
                        mViewpager.setCurrentItem(0);
                        break;
                    case R.id.radio_receipt:
                        mViewpager.setCurrentItem(1);
                        break;
                    case R.id.radio_finish:
                        mViewpager.setCurrentItem(3);
                        break;
                    case R.id.radio_evaluate:
                        mViewpager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
        // The labels are set in code: pending, in progress, awaiting rating, finished.
        mRadioDelivery.setText("待处理");
        mRadioReceipt.setText("处理中");
        mRadioEvaluate.setText("待评价");
        mRadioFinish.setText("已结束");

    }

    @Override
    public boolean setupToolBarRightText(TextView mRightText) {
        mRightText.setText("添加");
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyRepairActivity.this.startActivity(new Intent(MyRepairActivity.this, RepairAddActivity.class));
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "我的报修";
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

    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    public class FragmentOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // An index above 3 leaves the radio group unchanged.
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
                default:
                    break;
            }
        }
    }
}
