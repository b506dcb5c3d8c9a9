/*
 * Binds RepairPayActivity's eight view fields to views found by id in the source: the room label,
 * repair-type grid, amount input, the two payment rows with their state icons, and the submit
 * button. reset sets all eight back to null. inject needs a layout that contains every id, because
 * each lookup is required and names the field it could not resolve.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.NoScrollGridView;

public class RepairPayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RepairPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_repair_room, "field 'repairRoom'");
    target.repairRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_repair_type, "field 'repairType'");
    // The grid is cast to NoScrollGridView, so the layout must use that class under gv_repair_type
    // or the cast fails.
    target.repairType = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.et_repair_money, "field 'repairMoney'");
    target.repairMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_pay_wx, "field 'payWx'");
    target.payWx = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_pay_wx_state, "field 'payWxState'");
    target.payWxState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_pay_zfb, "field 'payZfb'");
    target.payZfb = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_pay_zfb_state, "field 'payZfbState'");
    target.payZfbState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_submit, "field 'mRepairSubmit'");
    // After reset, the activity's click handler must not run, since it dereferences these fields.
    target.mRepairSubmit = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.RepairPayActivity target) {
    target.repairRoom = null;
    target.repairType = null;
    target.repairMoney = null;
    target.payWx = null;
    target.payWxState = null;
    target.payZfb = null;
    target.payZfbState = null;
    target.mRepairSubmit = null;
  }
}
