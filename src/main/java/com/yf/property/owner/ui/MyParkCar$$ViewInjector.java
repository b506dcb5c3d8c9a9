/*
 * Binds the pull-to-refresh list of a MyParkCar screen: inject finds the required view in the
 * source and stores it in the target's field, and reset clears that field.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class MyParkCar$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyParkCar target, Object source)
  {
    View localView = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = ((PullToRefreshListView)localView);
  }

  public static void reset(MyParkCar target)
  {
    target.mPullToRefreshListView = null;
  }
}
