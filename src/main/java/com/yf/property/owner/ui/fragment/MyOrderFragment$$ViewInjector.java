/*
 * Binds MyOrderFragment's pull-to-refresh grid into mPullRefreshGridView through a required lookup
 * by id, and reset sets that field back to null.
 */
package com.yf.property.owner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.fragment.MyOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = (com.handmark.pulltorefresh.library.PullToRefreshGridView) view;
  }

  public static void reset(com.yf.property.owner.ui.fragment.MyOrderFragment target) {
    target.mPullRefreshGridView = null;
  }
}
