/*
 * Binds the nine TextView fields of VisitDetailActivity to views looked up by id in a source, and
 * clears them again. inject must run after the layout holding these ids is set, because every
 * lookup is required. reset sets each field back to null so the activity stops holding the views.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class VisitDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call takes an id and a description naming the field. A required lookup
   * throws with that description when the id is absent, so inject stops at the first missing view
   * and leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final VisitDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_visit_room, "field 'visitRoom'");
    target.visitRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_name, "field 'visitName'");
    target.visitName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_sex, "field 'visitSex'");
    target.visitSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'visitNum'");
    target.visitNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_car, "field 'visitCar'");
    target.visitCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_car_num, "field 'visitCarNum'");
    target.visitCarNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_time, "field 'visitTime'");
    target.visitTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_stop_time, "field 'visitStopTime'");
    target.visitStopTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_pass, "field 'visitPass'");
    target.visitPass = (TextView) view;
  }

  /**
   * Nulls the same nine fields that inject assigns, in the same order.
   */
  public static void reset(VisitDetailActivity target) {
    target.visitRoom = null;
    target.visitName = null;
    target.visitSex = null;
    target.visitNum = null;
    target.visitCar = null;
    target.visitCarNum = null;
    target.visitTime = null;
    target.visitStopTime = null;
    target.visitPass = null;
  }
}
