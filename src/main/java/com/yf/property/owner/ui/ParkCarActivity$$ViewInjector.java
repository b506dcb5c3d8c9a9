/*
 * Copies the pull-to-refresh list view from the activity's layout into its field on inject, and
 * sets that field back to null on reset.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class ParkCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ParkCarActivity target, Object source) {
    View view;
    // findRequiredView reports the given field description when the id is not found in the source.
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.yf.property.owner.ui.ParkCarActivity target) {
    target.mPullToRefreshListView = null;
  }
}
