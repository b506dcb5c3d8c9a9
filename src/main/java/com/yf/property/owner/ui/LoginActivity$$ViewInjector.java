/*
 * Binds LoginActivity's seven view fields to their layout views and clears them again. inject
 * looks up each id under source through the finder and casts the view to the field's widget type.
 * reset sets the same seven fields back to null, so the activity no longer holds the views.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.LoginActivity target, Object source) {
    View view;
    // findRequiredView takes a description of the field for its report when the id is absent, and
    // the cast assumes the layout widget matches the field type.
    view = finder.findRequiredView(source, R.id.et_login_name, "field 'userName'");
    target.userName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_login_psw, "field 'userPsw'");
    target.userPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_psw, "field 'mCbPsw'");
    target.mCbPsw = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_forget_psw, "field 'mForgetPsw'");
    target.mForgetPsw = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_login_submit, "field 'loginSubmit'");
    target.loginSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'loginRegister'");
    target.loginRegister = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_login_yk, "field 'loginYk'");
    target.loginYk = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.LoginActivity target) {
    target.userName = null;
    target.userPsw = null;
    target.mCbPsw = null;
    target.mForgetPsw = null;
    target.loginSubmit = null;
    target.loginRegister = null;
    target.loginYk = null;
  }
}
