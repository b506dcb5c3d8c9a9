/*
 * Binds the rent-out screen's 11 views onto a MyParkAdd instance and clears them again. inject
 * finds each view by layout id through the ButterKnife finder, casts it to the field's widget type
 * and assigns it to the target, so those fields must stay non-private and in this package. reset
 * nulls the same fields.
 */
package com.yf.property.owner.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyParkAdd$$ViewInjector {
  /**
   * Must be called after the layout is set. A missing required view makes the finder fail with the
   * quoted field name, and a widget of another class throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MyParkAdd target, Object source) {
    View view;
    // The LinearLayout bound here is the view the activity anchors its time-picker pop-up to.
    view = finder.findRequiredView(source, R.id.ll_linear, "field 'linear_layout'");
    target.linear_layout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'toolBarLeft'");
    target.toolBarLeft = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_left_text, "field 'toolBarLeftText'");
    target.toolBarLeftText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_title, "field 'toolBarTitle'");
    target.toolBarTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'toolBarRight'");
    target.toolBarRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_community, "field 'mCarCommunity'");
    target.mCarCommunity = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_no, "field 'mCarNo'");
    target.mCarNo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_park_start_time, "field 'mStartTime'");
    target.mStartTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_park_end_time, "field 'mEndTime'");
    target.mEndTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_park_linkman, "field 'mLinkMan'");
    target.mLinkMan = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_park_link_phone, "field 'mLinkPhone'");
    target.mLinkPhone = (android.widget.EditText) view;
  }

  /**
   * After reset, any later use of these fields on the target sees null.
   */
  public static void reset(com.yf.property.owner.ui.MyParkAdd target) {
    target.linear_layout = null;
    target.toolBarLeft = null;
    target.toolBarLeftText = null;
    target.toolBarTitle = null;
    target.toolBarRight = null;
    target.mCarCommunity = null;
    target.mCarNo = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mLinkMan = null;
    target.mLinkPhone = null;
  }
}
