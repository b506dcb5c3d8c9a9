/*
 * Connects a MyComplaintAdapter row holder to its four TextViews, for complaint type, handling
 * state, content and time. Each is found by its id in the row and must be found. reset nulls all
 * four fields in the same order, so no view stays referenced from the holder.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyComplaintAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.MyComplaintAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_complaint_type, "field 'mComplaintType'");
    target.mComplaintType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_state, "field 'mComplaintState'");
    target.mComplaintState = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_content, "field 'mComplaintContent'");
    target.mComplaintContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_time, "field 'mComplaintTime'");
    target.mComplaintTime = (android.widget.TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.MyComplaintAdapter.ViewHolder target) {
    target.mComplaintType = null;
    target.mComplaintState = null;
    target.mComplaintContent = null;
    target.mComplaintTime = null;
  }
}
