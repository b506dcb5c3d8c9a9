/*
 * Binds each widget field of MyRepairAdapter.ViewHolder to its view in an inflated repair row, and
 * clears those fields again. inject finds seven views by resource id in the source through the
 * ButterKnife finder and casts each one to the field's declared type. reset sets the same seven
 * fields back to null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyRepairAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required. If an id is missing from the source layout, the finder fails with an
   * error that names the quoted field, so the row layout must contain all seven ids. A view of the
   * wrong class fails at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.MyRepairAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_repair, "field 'llRepair'");
    target.llRepair = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_repair_content, "field 'myRepairContent'");
    target.myRepairContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_time, "field 'myRepairTime'");
    target.myRepairTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_address, "field 'myRepairAddress'");
    target.myRepairAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_total, "field 'myRepairTotal'");
    target.myRepairTotal = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gv_repair_type, "field 'myRepairType'");
    target.myRepairType = (com.yf.property.owner.view.NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.tv_repair_btn, "field 'myRepairBtn'");
    target.myRepairBtn = (android.widget.TextView) view;
  }

  /**
   * Releases the row's views so the holder no longer refers to them. The fields are cleared in the
   * same order they were bound.
   */
  public static void reset(com.yf.property.owner.ui.adapter.MyRepairAdapter.ViewHolder target) {
    target.llRepair = null;
    target.myRepairContent = null;
    target.myRepairTime = null;
    target.myRepairAddress = null;
    target.myRepairTotal = null;
    target.myRepairType = null;
    target.myRepairBtn = null;
  }
}
