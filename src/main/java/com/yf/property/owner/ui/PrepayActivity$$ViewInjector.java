/*
 * Binds PrepayActivity's five annotated fields: three display labels, the amount input and the
 * submit button. inject finds each required view by id in source and casts it to the field's type;
 * reset nulls them all. The labels and button are TextViews, and only the amount field is an
 * EditText.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PrepayActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail naming the field, rather than leaving it null.
   */
  public static void inject(ButterKnife.Finder finder, final PrepayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_prepay_community, "field 'mPrepayCommunity'");
    target.mPrepayCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prepay_room, "field 'mPrepayRoom'");
    target.mPrepayRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prepay_remainder, "field 'mPrepayRemainder'");
    target.mPrepayRemainder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prepay_money, "field 'mPrepayMoney'");
    target.mPrepayMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_prepay_submit, "field 'mPrepaySubmit'");
    target.mPrepaySubmit = (TextView) view;
  }

  /**
   * Drops every reference inject set, in the same order.
   */
  public static void reset(PrepayActivity target) {
    target.mPrepayCommunity = null;
    target.mPrepayRoom = null;
    target.mPrepayRemainder = null;
    target.mPrepayMoney = null;
    target.mPrepaySubmit = null;
  }
}
