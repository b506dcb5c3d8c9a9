/*
 * Binds the forgot-password screen's phone field, send-code text and code field to
 * ForgetPswActivity, and reset clears them. Each lookup fails with an exception if its id is
 * missing from the layout, and each cast must match the layout's widget type.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ForgetPswActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ForgetPswActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_forget_mobile, "field 'forgetMobile'");
    target.forgetMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'sendCode'");
    target.sendCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_forget_code, "field 'forgetCode'");
    target.forgetCode = (EditText) view;
  }

  public static void reset(ForgetPswActivity target) {
    target.forgetMobile = null;
    target.sendCode = null;
    target.forgetCode = null;
  }
}
