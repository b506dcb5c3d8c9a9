/*
 * Binds RegisterActivity's four view fields (two inputs, the visibility icon and the next button)
 * to views found by id in the source, and reset sets them back to null. inject needs a layout that
 * contains every id, because each lookup is required and names the field it was resolving when an
 * id is absent.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'myRegisterPhone'");
    // Each found view is cast to the field's declared type, so a view of another class under this
    // id fails with a cast error.
    target.myRegisterPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_register_psw, "field 'myRegisterPsw'");
    target.myRegisterPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_psw_on, "field 'pswOn'");
    target.pswOn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_register_next, "field 'myRegisterNext'");
    target.myRegisterNext = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.RegisterActivity target) {
    target.myRegisterPhone = null;
    target.myRegisterPsw = null;
    target.pswOn = null;
    target.myRegisterNext = null;
  }
}
