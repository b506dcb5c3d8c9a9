/*
 * Binds the pull-to-refresh grid in a MyRepairFragment's inflated view to its field, and clears
 * that field again on reset.
 */
package com.yf.property.owner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.yf.property.owner.R;

public class MyRepairFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, MyRepairFragment target, Object source)
  {
    // The description string goes into the error ButterKnife raises when the layout has no view
    // with this id.
    View view = finder.findRequiredView(source, R.id.pull_refresh_grid, "field 'mPullRefreshGridView'");
    target.mPullRefreshGridView = ((PullToRefreshGridView)view);
  }

  public static void reset(MyRepairFragment target)
  {
    // Dropping the reference lets the fragment let go of its old view.
    target.mPullRefreshGridView = null;
  }
}
