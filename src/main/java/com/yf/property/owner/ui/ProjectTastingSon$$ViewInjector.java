/*
 * Binds the pull-to-refresh grid of ProjectTastingSon for ButterKnife. inject finds
 * R.id.pull_refresh_grid in the source and casts it to PullToRefreshGridView, and reset sets the
 * field back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;

public class ProjectTastingSon$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ProjectTastingSon target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = (PullToRefreshGridView) view;
  }

  public static void reset(com.yf.property.owner.ui.ProjectTastingSon target) {
    target.mPullRefreshGridView = null;
  }
}
