/*
 * Binds NurseLoginActivity's name and password EditTexts and its submit TextView by id through the
 * ButterKnife finder, and reset nulls them again. Each lookup is required, so a missing id fails
 * with the quoted field description.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NurseLoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NurseLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nurse_name, "field 'nurseName'");
    target.nurseName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_nuser_psw, "field 'nursePsw'");
    target.nursePsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_nurse_submit, "field 'nurseSubmit'");
    target.nurseSubmit = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.NurseLoginActivity target) {
    target.nurseName = null;
    target.nursePsw = null;
    target.nurseSubmit = null;
  }
}
