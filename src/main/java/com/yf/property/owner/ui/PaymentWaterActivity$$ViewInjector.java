/*
 * Binds the four views of PaymentWaterActivity to their fields by resource id, and each id must
 * exist in source. reset clears the same four fields to null.
 */
package com.yf.property.owner.ui;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PaymentWaterActivity$$ViewInjector
{
  public static void inject( ButterKnife.Finder finder, PaymentWaterActivity target, Object source )
  {
    target.mPayCommunity = (TextView) finder.findRequiredView( source, R.id.tv_pay_water_community, "field 'mPayCommunity'" );
    target.mPayRoom = (TextView) finder.findRequiredView( source, R.id.tv_pay_water_room, "field 'mPayRoom'" );
    target.mWaterMoney = (TextView) finder.findRequiredView( source, R.id.tv_water_money, "field 'mWaterMoney'" );
    // The quoted field name appears in the exception raised when this id is missing.
    target.mPaySubmit = (TextView) finder.findRequiredView( source, R.id.tv_water_submit, "field 'mPaySubmit'" );
  }

  public static void reset( PaymentWaterActivity target )
  {
    target.mPayCommunity = null;
    target.mPayRoom = null;
    target.mWaterMoney = null;
    target.mPaySubmit = null;
  }
}
