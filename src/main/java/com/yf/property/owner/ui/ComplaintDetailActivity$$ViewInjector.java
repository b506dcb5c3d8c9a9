/*
 * Binds the complaint-detail screen's widgets to the fields of ComplaintDetailActivity and clears
 * them again. inject looks up each view by its layout id in the given source and casts it to the
 * field's declared type. reset sets the same nineteen fields back to null. inject has to run after
 * the activity's layout is in place, because it finds views in that layout, and reset is the
 * counterpart that drops the references.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ComplaintDetailActivity$$ViewInjector {
  /**
   * Takes views from source through the finder. For an activity target, the source is the activity
   * whose content view holds these ids.
   */
  public static void inject(ButterKnife.Finder finder, ComplaintDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with an exception that carries the quoted field description if the id
    // is not in the layout, so each id must exist in activity_complaint_detail.
    view = finder.findRequiredView(source, R.id.tv_complaint_schedule, "field 'myComplaintSchedule'");
    // The cast must match the widget type declared in the layout, or it throws ClassCastException.
    // For example, tv_complaint_evaluate_content must be an EditText.
    target.myComplaintSchedule = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_time, "field 'myComplaintTime'");
    target.myComplaintTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_type, "field 'myComplaintType'");
    target.myComplaintType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_content, "field 'myComplaintContent'");
    target.myComplaintContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_complaint_img, "field 'llComplaintImg'");
    target.llComplaintImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_complaint_img_one, "field 'myComplaintImgOne'");
    target.myComplaintImgOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_complaint_img_two, "field 'myComplaintImgTwo'");
    target.myComplaintImgTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_complaint_img_three, "field 'myComplaintImgThree'");
    target.myComplaintImgThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_complaint_property, "field 'myComplaintProperty'");
    target.myComplaintProperty = (LinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.ll_complaint_evaluate, "field 'myComplaintEvaluate'");
    target.myComplaintEvaluate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_yes, "field 'complaintYes'");
    target.complaintYes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_no, "field 'complaintNo'");
    target.complaintNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complaint_evaluate_content, "field 'complaintEvaluateContent'");
    target.complaintEvaluateContent = (EditText) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds references to these views
   * once the binding is reset.
   */
  public static void reset(ComplaintDetailActivity target) {
    target.myComplaintSchedule = null;
    target.myComplaintTime = null;
    target.myComplaintType = null;
    target.myComplaintContent = null;
    target.llComplaintImg = null;
    target.myComplaintImgOne = null;
    target.myComplaintImgTwo = null;
    target.myComplaintImgThree = null;
    target.myComplaintProperty = null;
    target.propertyTime = null;
    target.propertyContent = null;
    target.llPropertyImg = null;
    target.propertyImgOne = null;
    target.propertyImgTwo = null;
    target.propertyImgThree = null;
    target.myComplaintEvaluate = null;
    target.complaintYes = null;
    target.complaintNo = null;
    target.complaintEvaluateContent = null;
  }
}
