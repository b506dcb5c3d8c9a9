/*
 * Binds PrestorePayActivity's four annotated views, two labels, an amount EditText and a submit
 * TextView, by id from source. inject casts and assigns each, and reset sets the same four fields
 * to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PrestorePayActivity$$ViewInjector {
  /**
   * Each view is required; an absent id fails the injection with the field name in the message.
   */
  public static void inject(ButterKnife.Finder finder, final PrestorePayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_prestore_community, "field 'mPayCommunity'");
    target.mPayCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_prestore_room, "field 'mPayRoom'");
    target.mPayRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_prestore, "field 'mPayMoney'");
    target.mPayMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_prestore_submit, "field 'mPaySubmit'");
    target.mPaySubmit = (TextView) view;
  }

  public static void reset(PrestorePayActivity target) {
    target.mPayCommunity = null;
    target.mPayRoom = null;
    target.mPayMoney = null;
    target.mPaySubmit = null;
  }
}
