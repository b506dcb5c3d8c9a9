/*
 * Binds RepairPersonalAdapter.ViewHolder's six views from a repair staff row by resource id, and
 * reset sets them back to null. Each lookup is required, so a missing id fails with an error that
 * names the field.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RepairPersonalAdapter$ViewHolder$$ViewInjector {
  /**
   * Views are cast to ImageView or TextView, and a view of another class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.RepairPersonalAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_repair_personal_head, "field 'mPersonalHead'");
    target.mPersonalHead = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_personal_state, "field 'mPersonalState'");
    target.mPersonalState = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_personal_name, "field 'mPersonalName'");
    target.mPersonalName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_personal_specify, "field 'mPersonal_specify'");
    target.mPersonal_specify = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_job_number, "field 'mJobNumber'");
    target.mJobNumber = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_personal_good, "field 'mPersonalGood'");
    target.mPersonalGood = (android.widget.TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.RepairPersonalAdapter.ViewHolder target) {
    target.mPersonalHead = null;
    target.mPersonalState = null;
    target.mPersonalName = null;
    target.mPersonal_specify = null;
    target.mJobNumber = null;
    target.mPersonalGood = null;
  }
}
