/*
 * Binds the points screen's pull-to-refresh list onto mPullToRefreshListView, and reset drops that
 * reference.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class MyIntegralActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MyIntegralActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when pullToRefreshListView is not
    // in the layout.
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.yf.property.owner.ui.MyIntegralActivity target) {
    target.mPullToRefreshListView = null;
  }
}
