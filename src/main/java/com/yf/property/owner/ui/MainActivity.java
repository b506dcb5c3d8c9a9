/*
 * Hosts four tab fragments in one container and switches between them when a RadioGroup button is
 * checked. onCreate registers the listener and then checks the property tab, so the first switch
 * adds PropertyFragment. Each switch hides the current fragment and shows or adds the chosen one,
 * so fragments stay alive and keep their state. current records which fragment is visible.
 */
package com.yf.property.owner.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.ui.fragment.BusinessFragment;
import com.yf.property.owner.ui.fragment.ChoiceFragment;
import com.yf.property.owner.ui.fragment.CommunityFragment;
import com.yf.property.owner.ui.fragment.PropertyFragment;

/**
 * 主页：物业、社区、商家、精选四个标签，打开时显示物业
 */
public class MainActivity extends MyTooBarActivity implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.rg_main_tab)
    RadioGroup tabGroup;

    /** 与标签按钮同序 */
    private final Fragment[] fragments = {
            new PropertyFragment(),
            new CommunityFragment(),
            new BusinessFragment(),
            new ChoiceFragment(),
    };
    /**
     * Null until the first switch; compared by reference to skip a repeat notification for the
     * same tab.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // The listener is set before check() so that the initial check also goes through
        // onCheckedChanged and adds the first fragment.
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.check(R.id.rb_main_property);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's index among the group's children picks the fragment. The buttons
        // must therefore be direct children of the group, in the same order as the array; the
        // second button, for example, selects CommunityFragment.
        Fragment fragment = fragments[group.indexOfChild(group.findViewById(checkedId))];
        // check()会通知两次
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment is added to fl_main_content only the first time it is chosen; later choices
        // just show it again.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        transaction.commit();
        current = fragment;
    }
}
