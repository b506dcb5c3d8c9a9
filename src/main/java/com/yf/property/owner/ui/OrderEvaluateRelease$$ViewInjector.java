/*
 * Finds each view OrderEvaluateRelease uses by id in the given source and stores it in the
 * matching field, casting to that field's type; reset sets all twelve fields back to null.
 * findRequiredView fails with the quoted field name when an id is missing, so the layout must
 * contain every one of these views.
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

public class OrderEvaluateRelease$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderEvaluateRelease target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_name, "field 'mEvaluateName'");
    target.mEvaluateName = (TextView) view;
    // The satisfied and unsatisfied choices are TextViews that the activity uses as a two-way
    // toggle.
    view = finder.findRequiredView(source, R.id.tv_evaluate_yes, "field 'mEvaluateYes'");
    target.mEvaluateYes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_evaluate_no, "field 'mEvaluateNo'");
    target.mEvaluateNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_evaluate_content, "field 'mEvaluateContent'");
    target.mEvaluateContent = (EditText) view;
    // These are the three picture slots; tapping one opens the picture source chooser for that
    // slot.
    view = finder.findRequiredView(source, R.id.iv_evaluate_one, "field 'mEvaluateOne'");
    target.mEvaluateOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_evaluate_two, "field 'mEvaluateTwo'");
    target.mEvaluateTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_evaluate_three, "field 'mEvaluateThree'");
    target.mEvaluateThree = (ImageView) view;
    // Holds the chooser sheet, which is hidden or shown as a whole.
    view = finder.findRequiredView(source, R.id.rl_img_come, "field 'imgCome'");
    target.imgCome = (RelativeLayout) view;
    // Stored as a plain View with no cast; the activity only needs it for clicks, which close the
    // chooser.
    view = finder.findRequiredView(source, R.id.v_hyg, "field 'maskView'");
    target.maskView = view;
    // These are the camera, gallery and cancel entries inside the chooser.
    view = finder.findRequiredView(source, R.id.ll_photograph, "field 'mPhotograph'");
    target.mPhotograph = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'mPhoto'");
    target.mPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mCancel'");
    target.mCancel = (LinearLayout) view;
  }

  public static void reset(OrderEvaluateRelease target) {
    target.mEvaluateName = null;
    target.mEvaluateYes = null;
    target.mEvaluateNo = null;
    target.mEvaluateContent = null;
    target.mEvaluateOne = null;
    target.mEvaluateTwo = null;
    target.mEvaluateThree = null;
    target.imgCome = null;
    target.maskView = null;
    target.mPhotograph = null;
    target.mPhoto = null;
    target.mCancel = null;
  }
}
