/*
 * Binds PointAdapter.ViewHolder's three text views from a points row by resource id, and reset
 * sets them back to null. A missing id makes the required lookup fail with an error that names the
 * field.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PointAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.PointAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_point_type, "field 'mPointType'");
    target.mPointType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_point, "field 'mPoint'");
    target.mPoint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_point_time, "field 'mPointTime'");
    target.mPointTime = (android.widget.TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.PointAdapter.ViewHolder target) {
    target.mPointType = null;
    target.mPoint = null;
    target.mPointTime = null;
  }
}
