/*
 * Binds the six views that NurseHealthAdd declares with @InjectView. inject looks up each id in
 * source through the ButterKnife finder and casts it to the field's widget type, and reset sets
 * the same fields back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NurseHealthAdd$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView fails with the quoted field description when the id
   * is missing from source, so every id here must exist in the target's layout. A view of another
   * widget type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NurseHealthAdd target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_health_name, "field 'healthName'");
    target.healthName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_nurse_blood, "field 'nurseBlood'");
    target.nurseBlood = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_blood_low, "field 'nurseBloodLow'");
    target.nurseBloodLow = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_heart, "field 'nurseHeart'");
    target.nurseHeart = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_sugar, "field 'nurseSugar'");
    target.nurseSugar = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_other, "field 'nurseOther'");
    target.nurseOther = (EditText) view;
  }

  public static void reset(com.yf.property.owner.ui.NurseHealthAdd target) {
    target.healthName = null;
    target.nurseBlood = null;
    target.nurseBloodLow = null;
    target.nurseHeart = null;
    target.nurseSugar = null;
    target.nurseOther = null;
  }
}
