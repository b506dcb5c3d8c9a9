/*
 * Binds the pull-to-refresh list of the notice screen to NoticeActivity's field, and reset clears
 * it; a missing id makes findRequiredView fail.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class NoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NoticeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.yf.property.owner.ui.NoticeActivity target) {
    target.mPullToRefreshListView = null;
  }
}
