/*
 * Binds the row views of the order list item to the fields of MyOrderAdapter's ViewHolder and
 * clears them again. ButterKnife.inject in the holder's constructor reaches inject, which looks up
 * each of the ten views by id in the source and casts it to its field's type; reset sets the same
 * ten fields back to null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyOrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.MyOrderAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error; a view of another type makes the cast throw ClassCastException.
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder'");
    target.llMyOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_my_order_img, "field 'myOrderImg'");
    target.myOrderImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_name, "field 'myBuyName'");
    target.myBuyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_price, "field 'myBuyPrice'");
    target.myBuyPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_old_price, "field 'myBuyOldPrice'");
    target.myBuyOldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_total, "field 'myBuyTotal'");
    target.myBuyTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_count, "field 'myBuyCount'");
    target.myBuyCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'myBuyTime'");
    target.myBuyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'myOrderNumber'");
    target.myOrderNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_btn, "field 'myOrderBtn'");
    target.myOrderBtn = (TextView) view;
  }

  /**
   * Nulls every bound field so the holder no longer refers to the row's views.
   */
  public static void reset(com.yf.property.owner.ui.adapter.MyOrderAdapter.ViewHolder target) {
    target.llMyOrder = null;
    target.myOrderImg = null;
    target.myBuyName = null;
    target.myBuyPrice = null;
    target.myBuyOldPrice = null;
    target.myBuyTotal = null;
    target.myBuyCount = null;
    target.myBuyTime = null;
    target.myOrderNumber = null;
    target.myOrderBtn = null;
  }
}
