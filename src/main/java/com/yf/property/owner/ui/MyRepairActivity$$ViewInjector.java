/*
 * Binds the six views of a MyRepairActivity screen. inject finds four radio buttons, the radio
 * group and the view pager by id and casts each into the target's field. reset sets all six fields
 * back to null.
 */
package com.yf.property.owner.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyRepairActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyRepairActivity target, Object source)
  {
    // Each lookup must find its view. The quoted description names the field in the error
    // ButterKnife raises when the id is missing from the layout.
    View localView = finder.findRequiredView(source, R.id.radio_delivery, "field 'mRadioDelivery'");
    target.mRadioDelivery = ((RadioButton)localView);
    localView = finder.findRequiredView(source, R.id.radio_receipt, "field 'mRadioReceipt'");
    target.mRadioReceipt = ((RadioButton)localView);
    localView = finder.findRequiredView(source, R.id.radio_evaluate, "field 'mRadioEvaluate'");
    target.mRadioEvaluate = ((RadioButton)localView);
    localView = finder.findRequiredView(source, R.id.radio_finish, "field 'mRadioFinish'");
    target.mRadioFinish = ((RadioButton)localView);
    localView = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = ((RadioGroup)localView);
    localView = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = ((ViewPager)localView);
  }

  public static void reset(MyRepairActivity target)
  {
    target.mRadioDelivery = null;
    target.mRadioReceipt = null;
    target.mRadioEvaluate = null;
    target.mRadioFinish = null;
    target.mRadioGroup = null;
    target.mViewpager = null;
  }
}
