/*
 * Binds RegisterFinishActivity's eight view fields to views found by id in the source: three text
 * inputs, the send-code and finish buttons, and three role radio buttons. reset sets all eight
 * back to null. inject needs a layout that contains every id, because each lookup is required and
 * names the missing field.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RegisterFinishActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RegisterFinishActivity target, Object source) {
    View view;
    // The view with id tv_register_name is cast to EditText, so the layout must declare an
    // editable field under that id.
    view = finder.findRequiredView(source, R.id.tv_register_name, "field 'mRegisterName'");
    target.mRegisterName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'mRegisterMobile'");
    target.mRegisterMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_identify_send, "field 'mIdentifySend'");
    target.mIdentifySend = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_register_identify, "field 'mRegisterIdentify'");
    target.mRegisterIdentify = (EditText) view;
    view = finder.findRequiredView(source, R.id.radio_my, "field 'myRadio'");
    target.myRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_my_family, "field 'familyRadio'");
    target.familyRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_renter, "field 'renterRadio'");
    target.renterRadio = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tv_register_finish, "field 'mRegisterFinish'");
    // All five clickable views bound here later share the activity's single click handler.
    target.mRegisterFinish = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.RegisterFinishActivity target) {
    target.mRegisterName = null;
    target.mRegisterMobile = null;
    target.mIdentifySend = null;
    target.mRegisterIdentify = null;
    target.myRadio = null;
    target.familyRadio = null;
    target.renterRadio = null;
    target.mRegisterFinish = null;
  }
}
