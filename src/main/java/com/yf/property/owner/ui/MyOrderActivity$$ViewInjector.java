/*
 * Looks up the order screen's four status radio buttons, their group and the ViewPager in source
 * and assigns them to MyOrderActivity's fields. reset sets all six back to null, so the activity
 * stops referencing the views.
 */
package com.yf.property.owner.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOrderActivity target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if its id is absent, so every
    // one of these six views must exist in the layout.
    view = finder.findRequiredView(source, R.id.radio_delivery, "field 'mRadioDelivery'");
    target.mRadioDelivery = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_receipt, "field 'mRadioReceipt'");
    target.mRadioReceipt = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_evaluate, "field 'mRadioEvaluate'");
    target.mRadioEvaluate = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_finish, "field 'mRadioFinish'");
    target.mRadioFinish = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
  }

  public static void reset(MyOrderActivity target) {
    target.mRadioDelivery = null;
    target.mRadioReceipt = null;
    target.mRadioEvaluate = null;
    target.mRadioFinish = null;
    target.mRadioGroup = null;
    target.mViewpager = null;
  }
}
