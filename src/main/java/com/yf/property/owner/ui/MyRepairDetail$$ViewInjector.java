/*
 * Binds each view field of MyRepairDetail to its view in the layout, and clears those fields
 * again. inject looks up each id in source through the ButterKnife Finder, casts the view to the
 * field's declared type and assigns it to target. reset nulls the same twenty-two fields in the
 * same order. inject needs the layout holding these ids to be in place already, and the fields
 * hold views only between an inject call and a reset call.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

/**
 * Holds no state of its own; both methods are static and act only on the target passed to them.
 */
public class MyRepairDetail$$ViewInjector {
  /**
   * source is the object the Finder searches. findRequiredView fails when an id is absent, and the
   * quoted field text names that field in the failure. Fields are assigned one after another, so a
   * layout missing an id stops injection at that lookup with the earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MyRepairDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repair_schedule, "field 'myRepairSchedule'");
    // Each cast must match the real view class in the layout; an id bound to a different widget
    // class throws ClassCastException at the cast.
    target.myRepairSchedule = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_time, "field 'myRepairTime'");
    target.myRepairTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_type, "field 'myRepairType'");
    target.myRepairType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_total, "field 'myRepairTotal'");
    target.myRepairTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_content, "field 'myRepairContent'");
    target.myRepairContent = (TextView) view;
    // llRepairImg, myRepairProperty, llPropertyImg and myRepairEvaluate are bound as LinearLayout
    // so the activity can hide or show a whole section through one view.
    view = finder.findRequiredView(source, R.id.ll_repair_img, "field 'llRepairImg'");
    target.llRepairImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_repair_img_one, "field 'myRepairImgOne'");
    target.myRepairImgOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_repair_img_two, "field 'myRepairImgTwo'");
    target.myRepairImgTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_repair_img_three, "field 'myRepairImgThree'");
    target.myRepairImgThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_repair_property, "field 'myRepairProperty'");
    target.myRepairProperty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_property_name, "field 'propertyName'");
    target.propertyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_mobile, "field 'propertyMobile'");
    target.propertyMobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_time, "field 'propertyTime'");
    target.propertyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_content, "field 'propertyContent'");
    target.propertyContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_property_img, "field 'llPropertyImg'");
    target.llPropertyImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_property_img_one, "field 'propertyImgOne'");
    target.propertyImgOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_property_img_two, "field 'propertyImgTwo'");
    target.propertyImgTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_property_img_three, "field 'propertyImgThree'");
    target.propertyImgThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_repair_evaluate, "field 'myRepairEvaluate'");
    target.myRepairEvaluate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_repair_yes, "field 'repairYes'");
    target.repairYes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_no, "field 'repairNo'");
    target.repairNo = (TextView) view;
    // This id is cast to EditText rather than TextView because the activity reads its typed text
    // and can disable it.
    view = finder.findRequiredView(source, R.id.tv_repair_evaluate_content, "field 'repairEvaluateContent'");
    target.repairEvaluateContent = (EditText) view;
  }

  /**
   * After this call any use of these fields meets null until inject runs again, and the target no
   * longer holds references to the old views.
   */
  public static void reset(com.yf.property.owner.ui.MyRepairDetail target) {
    target.myRepairSchedule = null;
    target.myRepairTime = null;
    target.myRepairType = null;
    target.myRepairTotal = null;
    target.myRepairContent = null;
    target.llRepairImg = null;
    target.myRepairImgOne = null;
    target.myRepairImgTwo = null;
    target.myRepairImgThree = null;
    target.myRepairProperty = null;
    target.propertyName = null;
    target.propertyMobile = null;
    target.propertyTime = null;
    target.propertyContent = null;
    target.llPropertyImg = null;
    target.propertyImgOne = null;
    target.propertyImgTwo = null;
    target.propertyImgThree = null;
    target.myRepairEvaluate = null;
    target.repairYes = null;
    target.repairNo = null;
    target.repairEvaluateContent = null;
  }
}
