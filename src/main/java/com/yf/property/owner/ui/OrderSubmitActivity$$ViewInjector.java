/*
 * Fetches each view OrderSubmitActivity needs by id from the source and assigns it to the matching
 * field, casting to that field's type; reset puts all nine fields back to null. If an id is
 * missing, findRequiredView fails and names the field in its message.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class OrderSubmitActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderSubmitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_submit_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit_price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    // The minus, count and plus views are TextViews; the activity uses minus and plus as buttons
    // around the count.
    view = finder.findRequiredView(source, R.id.tv_submit_minus, "field 'mMinus'");
    target.mMinus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit_count, "field 'mCount'");
    target.mCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit_plus, "field 'mPlus'");
    target.mPlus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit_total, "field 'mTotal'");
    target.mTotal = (TextView) view;
    // The add-address text opens the address entry screen.
    view = finder.findRequiredView(source, R.id.tv_submit_address_add, "field 'mAddressAdd'");
    target.mAddressAdd = (TextView) view;
    // A LinearLayout that the activity refills with one inflated row per receive address.
    view = finder.findRequiredView(source, R.id.ll_submit_address, "field 'mAddressList'");
    target.mAddressList = (LinearLayout) view;
    // The submit text sends the order.
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'mSubmit'");
    target.mSubmit = (TextView) view;
  }

  public static void reset(OrderSubmitActivity target) {
    target.mName = null;
    target.mPrice = null;
    target.mMinus = null;
    target.mCount = null;
    target.mPlus = null;
    target.mTotal = null;
    target.mAddressAdd = null;
    target.mAddressList = null;
    target.mSubmit = null;
  }
}
