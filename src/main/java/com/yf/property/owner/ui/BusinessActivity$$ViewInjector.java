/*
 * Binds BusinessActivity's five view fields to views found by id in the given source, and clears
 * them again. inject casts each found view to the type of its field, and findRequiredView fails
 * with a message naming the field when an id is missing. reset nulls the same five fields so the
 * activity no longer holds its views.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;

public class BusinessActivity$$ViewInjector {
  /**
   * If one id is missing, binding stops at that view and the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ll_all_class, "field 'mAllClass'");
    target.mAllClass = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_all_area, "field 'mAllArea'");
    target.mAllArea = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lly_choice, "field 'llyChoice'");
    target.llyChoice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_choice, "field 'lvChoice'");
    target.lvChoice = (ListView) view;
  }

  public static void reset(BusinessActivity target) {
    target.mPullToRefreshListView = null;
    target.mAllClass = null;
    target.mAllArea = null;
    target.llyChoice = null;
    target.lvChoice = null;
  }
}
