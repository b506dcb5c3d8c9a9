/*
 * Binds and clears ResetPswActivity's two password fields: inject finds the required EditTexts
 * et_reset_psw and et_reset_psw_new in the source and assigns them to resetPsw and resetPswNew,
 * and reset sets both back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ResetPswActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ResetPswActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_reset_psw, "field 'resetPsw'");
    target.resetPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reset_psw_new, "field 'resetPswNew'");
    target.resetPswNew = (EditText) view;
  }

  public static void reset(com.yf.property.owner.ui.ResetPswActivity target) {
    target.resetPsw = null;
    target.resetPswNew = null;
  }
}
