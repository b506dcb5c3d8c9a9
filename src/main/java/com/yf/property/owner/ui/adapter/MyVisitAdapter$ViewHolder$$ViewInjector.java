/*
 * Binds a MyVisitAdapter row holder to the clickable row container and its three TextViews for
 * visitor, arrival date and community. Each is looked up by id and must exist. The container field
 * is the one the adapter attaches its click handler to, and reset sets all four fields back to
 * null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyVisitAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.MyVisitAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_visit, "field 'llVisit'");
    target.llVisit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_visit_name, "field 'visitName'");
    target.visitName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'visitTime'");
    target.visitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_room, "field 'visitRoom'");
    target.visitRoom = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.MyVisitAdapter.ViewHolder target) {
    target.llVisit = null;
    target.visitName = null;
    target.visitTime = null;
    target.visitRoom = null;
  }
}
