/*
 * Binds the complaint screen's pull-to-refresh list onto mPullRefreshListView, and reset drops
 * that reference.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class MyComplaintActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MyComplaintActivity target, Object source) {
    View view;
    // findRequiredView fails with the given field description when pull_refresh_list is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.yf.property.owner.ui.MyComplaintActivity target) {
    target.mPullRefreshListView = null;
  }
}
