/*
 * Binds the pull-to-refresh list with id lv_nurse_care into NurseCareActivity's field, and reset
 * sets that field back to null so the activity no longer holds the view.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class NurseCareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NurseCareActivity target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if this id is missing.
    view = finder.findRequiredView(source, R.id.lv_nurse_care, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.yf.property.owner.ui.NurseCareActivity target) {
    target.mPullToRefreshListView = null;
  }
}
