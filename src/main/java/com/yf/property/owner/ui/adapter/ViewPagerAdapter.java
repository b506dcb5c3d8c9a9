/*
 * Feeds a ViewPager from a SparseArray of fragments keyed by page index.
 */
package com.yf.property.owner.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

/**
 * ViewPager的页面适配器：第position页为fragments中键为position的Fragment
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fm, SparseArray<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The count is the number of entries, but lookup is by key, so the keys must run from 0 to
        // size()-1. A missing key returns null.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
