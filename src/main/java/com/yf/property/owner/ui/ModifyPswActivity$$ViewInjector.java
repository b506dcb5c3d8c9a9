/*
 * Binds ModifyPswActivity's three password inputs and its submit button to their layout views by
 * id, casting each to its widget type; reset sets all four fields back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ModifyPswActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ModifyPswActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_modify_old_psw, "field 'modifyOldPsw'");
    target.modifyOldPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_modify_new_psw, "field 'modifyNewPsw'");
    target.modifyNewPsw = (EditText) view;
    // The confirm field is cast to EditText like the other two, so the layout must hold an
    // EditText under each of these ids.
    view = finder.findRequiredView(source, R.id.et_modify_sub_psw, "field 'modifySubPsw'");
    target.modifySubPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_psw_submit, "field 'btnSubmit'");
    target.btnSubmit = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.ModifyPswActivity target) {
    target.modifyOldPsw = null;
    target.modifyNewPsw = null;
    target.modifySubPsw = null;
    target.btnSubmit = null;
  }
}
