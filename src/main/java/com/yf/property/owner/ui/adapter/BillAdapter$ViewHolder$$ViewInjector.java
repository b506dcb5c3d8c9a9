/*
 * Binds the thirteen views of a bill row to BillAdapter.ViewHolder, and clears them again. inject
 * looks up each id in source, which is the row view passed by the ViewHolder constructor, and
 * casts it to the field's type. The views are a RelativeLayout header, an arrow ImageView, a
 * LinearLayout detail section and ten TextViews. reset nulls the same thirteen fields.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class BillAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required. A row layout that lacks one of these ids fails at the first missing
   * one and names the quoted field. The cast fails if the id belongs to a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, final BillAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bill, "field 'rlBill'");
    target.rlBill = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'billName'");
    target.billName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_time, "field 'billTime'");
    target.billTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_money, "field 'billMoney'");
    target.billMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_bill, "field 'billImg'");
    target.billImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_bill_detail, "field 'billDetail'");
    target.billDetail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time_name, "field 'timeName'");
    target.timeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_minimum, "field 'billMinimum'");
    target.billMinimum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_code, "field 'billEndCode'");
    target.billEndCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line_up_time, "field 'lineUpTime'");
    target.lineUpTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line_up_money, "field 'lineUpMoney'");
    target.lineUpMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line_down_time, "field 'lineDownTime'");
    target.lineDownTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line_down_money, "field 'lineDownMoney'");
    target.lineDownMoney = (TextView) view;
  }

  /**
   * Leaves every field null, so the holder must be injected again before getView or its click
   * handler uses it.
   */
  public static void reset(BillAdapter.ViewHolder target) {
    target.rlBill = null;
    target.billName = null;
    target.billTime = null;
    target.billMoney = null;
    target.billImg = null;
    target.billDetail = null;
    target.timeName = null;
    target.billMinimum = null;
    target.billEndCode = null;
    target.lineUpTime = null;
    target.lineUpMoney = null;
    target.lineDownTime = null;
    target.lineDownMoney = null;
  }
}
