/*
 * Binds the single grid view of ProjectTastingActivity: inject looks up the view with id
 * pull_refresh_grid in source, casts it and stores it in mPullRefreshGridView, and reset sets that
 * field back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;

public class ProjectTastingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ProjectTastingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = (PullToRefreshGridView) view;
  }

  public static void reset(com.yf.property.owner.ui.ProjectTastingActivity target) {
    target.mPullRefreshGridView = null;
  }
}
