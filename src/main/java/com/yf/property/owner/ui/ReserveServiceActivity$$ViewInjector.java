/*
 * Binds and clears ReserveServiceActivity's pull-to-refresh grid: inject finds the required view
 * pull_refresh_grid in the source and casts it to PullToRefreshGridView, and reset nulls the field
 * again.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;

public class ReserveServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ReserveServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = (PullToRefreshGridView) view;
  }

  public static void reset(com.yf.property.owner.ui.ReserveServiceActivity target) {
    target.mPullRefreshGridView = null;
  }
}
