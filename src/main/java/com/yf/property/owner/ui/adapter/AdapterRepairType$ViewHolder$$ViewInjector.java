/*
 * Binds the kind-name text view of an AdapterRepairType row holder for ButterKnife. inject fails
 * with the quoted field name if R.id.tv_kind_name is missing, and reset clears the field.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class AdapterRepairType$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.AdapterRepairType.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_kind_name, "field 'mKindName'");
    target.mKindName = (android.widget.TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.AdapterRepairType.ViewHolder target) {
    target.mKindName = null;
  }
}
