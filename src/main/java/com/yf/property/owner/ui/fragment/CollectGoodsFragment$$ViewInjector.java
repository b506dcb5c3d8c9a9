/*
 * Binds and clears CollectGoodsFragment's single pull-to-refresh grid field through the
 * ButterKnife finder, which requires the view to exist.
 */
package com.yf.property.owner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;

public class CollectGoodsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CollectGoodsFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
        target.mPullRefreshGridView = (PullToRefreshGridView) view;
    }

    /**
     * Drops the fragment's reference to the grid of a layout it no longer shows.
     */
    public static void reset(CollectGoodsFragment target) {
        target.mPullRefreshGridView = null;
    }
}
