/*
 * Serves a fixed list of ready-made views to a ViewPager, one per page. A page's view is added to
 * the pager when the page is created and removed when it is destroyed, and the view itself is the
 * page key.
 */
package com.yf.property.owner.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图的ViewPager适配器：每页一个现成的View
 */
public class CarouselPagerAdapter extends PagerAdapter {

    private List<View> mViews;

    public CarouselPagerAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
