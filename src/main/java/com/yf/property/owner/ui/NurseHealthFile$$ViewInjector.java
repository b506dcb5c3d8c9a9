/*
 * Binds the twenty-two views that NurseHealthFile declares with @InjectView, and releases them
 * again. inject resolves each id in source through the ButterKnife finder and casts the result to
 * the field's type. These are TextViews for labels and action links, RadioButtons for the day
 * selector, and EditTexts for the profile fields. reset nulls the same fields so the target no
 * longer holds the views.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NurseHealthFile$$ViewInjector {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail with the quoted field
   * description rather than leave a null field. The layout must also declare each view with a
   * matching type, or the cast throws.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NurseHealthFile target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nurse_name, "field 'nurseName'");
    target.nurseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nurse_exit, "field 'nurseExit'");
    target.nurseExit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_psw, "field 'nurseOldPsw'");
    target.nurseOldPsw = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nurse_file_add, "field 'nurseFileAdd'");
    target.nurseFileAdd = (TextView) view;
    // The four day selectors. NurseHealthFile treats the first three as query choices and the
    // fourth as a link to NurseDataQuery.
    view = finder.findRequiredView(source, R.id.radio_today, "field 'radioToday'");
    target.radioToday = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_yesterday, "field 'radioYesterday'");
    target.radioYesterday = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_before, "field 'radioBefore'");
    target.radioBefore = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_wait, "field 'radioWait'");
    target.radioWait = (RadioButton) view;
    // These three TextViews show the first reading fetched for the selected day.
    view = finder.findRequiredView(source, R.id.tv_nurse_blood, "field 'nurseBlood'");
    target.nurseBlood = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nurse_heart, "field 'nurseHeart'");
    target.nurseHeart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nurse_sugar, "field 'nurseSugar'");
    target.nurseSugar = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nurse_file_modify, "field 'nurseFileModify'");
    target.nurseFileModify = (TextView) view;
    // The ten EditTexts that NurseHealthFile enables and disables together when it switches edit
    // mode.
    view = finder.findRequiredView(source, R.id.et_nurse_age, "field 'nurseAge'");
    target.nurseAge = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_weight, "field 'nurseWeight'");
    target.nurseWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_height, "field 'nurseHeight'");
    target.nurseHeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_phone, "field 'nursePhone'");
    target.nursePhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_address, "field 'nurseAddress'");
    target.nurseAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_allergic, "field 'nurseAllergic'");
    target.nurseAllergic = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_medical, "field 'nurseMedical'");
    target.nurseMedical = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_operation, "field 'nurseOperation'");
    target.nurseOperation = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_oneself, "field 'nurseOneself'");
    target.nurseOneself = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nurse_taboo, "field 'nurseTaboo'");
    target.nurseTaboo = (EditText) view;
  }

  /**
   * Clears every field that inject set, in the same order. After this the target's view fields
   * read as null until inject runs again.
   */
  public static void reset(com.yf.property.owner.ui.NurseHealthFile target) {
    target.nurseName = null;
    target.nurseExit = null;
    target.nurseOldPsw = null;
    target.nurseFileAdd = null;
    target.radioToday = null;
    target.radioYesterday = null;
    target.radioBefore = null;
    target.radioWait = null;
    target.nurseBlood = null;
    target.nurseHeart = null;
    target.nurseSugar = null;
    target.nurseFileModify = null;
    target.nurseAge = null;
    target.nurseWeight = null;
    target.nurseHeight = null;
    target.nursePhone = null;
    target.nurseAddress = null;
    target.nurseAllergic = null;
    target.nurseMedical = null;
    target.nurseOperation = null;
    target.nurseOneself = null;
    target.nurseTaboo = null;
  }
}
