/*
 * Binds the views of PayOrderActivity to its fields and later releases them. ButterKnife.inject on
 * the activity reaches inject here, which looks up each view by its resource id in source and
 * casts it to the field's type. reset sets the same nine fields back to null, so the activity no
 * longer holds those views.
 */
package com.yf.property.owner.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PayOrderActivity$$ViewInjector
{
  public static void inject( ButterKnife.Finder finder, PayOrderActivity target, Object source )
  {
    // findRequiredView throws when the id is absent from source, and its message names the quoted
    // field. A layout missing any of these ids therefore stops injection.
    target.mPayOrderCommunity = (TextView) finder.findRequiredView( source, R.id.tv_pay_order_community, "field 'mPayOrderCommunity'" );
    target.mPayOrderRoom = (TextView) finder.findRequiredView( source, R.id.tv_pay_order_room, "field 'mPayOrderRoom'" );
    target.mPayOrderType = (TextView) finder.findRequiredView( source, R.id.tv_pay_order_type, "field 'mPayOrderType'" );
    target.mPayOrderMoney = (TextView) finder.findRequiredView( source, R.id.tv_pay_order_money, "field 'mPayOrderMoney'" );
    target.payWx = (RelativeLayout) finder.findRequiredView( source, R.id.rl_pay_wx, "field 'payWx'" );
    target.payWxState = (ImageView) finder.findRequiredView( source, R.id.iv_pay_wx_state, "field 'payWxState'" );
    target.payZfb = (RelativeLayout) finder.findRequiredView( source, R.id.rl_pay_zfb, "field 'payZfb'" );
    target.payZfbState = (ImageView) finder.findRequiredView( source, R.id.iv_pay_zfb_state, "field 'payZfbState'" );
    target.mOrderSubmit = (TextView) finder.findRequiredView( source, R.id.tv_order_submit, "field 'mOrderSubmit'" );
  }

  public static void reset( PayOrderActivity target )
  {
    target.mPayOrderCommunity = null;
    target.mPayOrderRoom = null;
    target.mPayOrderType = null;
    target.mPayOrderMoney = null;
    target.payWx = null;
    target.payWxState = null;
    target.payZfb = null;
    target.payZfbState = null;
    target.mOrderSubmit = null;
  }
}
