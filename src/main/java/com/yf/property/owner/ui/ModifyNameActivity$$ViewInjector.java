/*
 * Binds ModifyNameActivity's name input and submit button to their layout views by id and casts
 * them; reset clears both fields to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ModifyNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ModifyNameActivity target, Object source) {
    View view;
    // The quoted field name serves only to describe a missing view.
    view = finder.findRequiredView(source, R.id.et_modify_name, "field 'modifyName'");
    target.modifyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_name_submit, "field 'btnSubmit'");
    target.btnSubmit = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.ModifyNameActivity target) {
    target.modifyName = null;
    target.btnSubmit = null;
  }
}
