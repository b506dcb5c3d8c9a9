/*
 * Binds the water, electricity and property-fee rows of the bill-type screen into BillTypeActivity
 * fields by resource id. reset sets all three back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class BillTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BillTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bill_water, "field 'billWater'");
    target.billWater = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_bill_electric, "field 'billElectric'");
    target.billElectric = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_bill_property, "field 'billProperty'");
    target.billProperty = (RelativeLayout) view;
  }

  /**
   * Clears the same three fields that inject assigns, so the activity no longer holds the row
   * views.
   */
  public static void reset(BillTypeActivity target) {
    target.billWater = null;
    target.billElectric = null;
    target.billProperty = null;
  }
}
