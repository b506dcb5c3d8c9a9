/*
 * Binds the thirteen views of the visit-booking layout to MyVisitAdd's fields, and clears them
 * again. inject looks up each id in source through the ButterKnife finder and casts the result to
 * that field's widget type. reset sets the same fields back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyVisitAdd$$ViewInjector {
  /**
   * findRequiredView fails for an id that is absent from source, and the quoted description names
   * the field in that error. A view of a different widget type fails at the cast instead, so each
   * widget type in the layout must match its field.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MyVisitAdd target, Object source) {
    View view;
    // ll_linear is the view MyVisitAdd anchors the date popup to.
    view = finder.findRequiredView(source, R.id.ll_linear, "field 'linear_layout'");
    target.linear_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_visit_room, "field 'visitRoom'");
    target.visitRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_room_change, "field 'visitRoomChange'");
    target.visitRoomChange = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_name, "field 'visitName'");
    target.visitName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_man, "field 'visitMan'");
    target.visitMan = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_lady, "field 'visitLady'");
    target.visitLady = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'visitNum'");
    target.visitNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_car, "field 'visitCar'");
    target.visitCar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_car_num, "field 'visitCarNum'");
    target.visitCarNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_visit_time, "field 'rlVisitTime'");
    target.rlVisitTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'visitTime'");
    target.visitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_stop_time, "field 'visitStopTime'");
    target.visitStopTime = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_visit_submit, "field 'visitSubmit'");
    target.visitSubmit = (TextView) view;
  }

  /**
   * Drops every bound reference. The activity's click handlers dereference these fields, so they
   * must not run after reset.
   */
  public static void reset(com.yf.property.owner.ui.MyVisitAdd target) {
    target.linear_layout = null;
    target.visitRoom = null;
    target.visitRoomChange = null;
    target.visitName = null;
    target.visitMan = null;
    target.visitLady = null;
    target.visitNum = null;
    target.visitCar = null;
    target.visitCarNum = null;
    target.rlVisitTime = null;
    target.visitTime = null;
    target.visitStopTime = null;
    target.visitSubmit = null;
  }
}
