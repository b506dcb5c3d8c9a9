/*
 * Binds the seven views that PropertyPrepayYear uses: inject finds each one by its id in source
 * through the ButterKnife finder, casts it to TextView and assigns it, and reset sets all seven
 * fields back to null. The quoted field names only describe the field in the error that
 * findRequiredView raises when a view is missing.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PropertyPrepayYear$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.PropertyPrepayYear target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_year_community, "field 'propertyCommunity'");
    target.propertyCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_year_room, "field 'propertyRoom'");
    target.propertyRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_year_owe, "field 'propertyOwn'");
    target.propertyOwn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_year_half, "field 'propertyHalf'");
    target.propertyHalf = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_year_one, "field 'propertyOne'");
    target.propertyOne = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_year_money, "field 'propertyMoney'");
    target.propertyMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_year_submit, "field 'propertySubmit'");
    target.propertySubmit = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the activity keeps no references to the old views.
   */
  public static void reset(com.yf.property.owner.ui.PropertyPrepayYear target) {
    target.propertyCommunity = null;
    target.propertyRoom = null;
    target.propertyOwn = null;
    target.propertyHalf = null;
    target.propertyOne = null;
    target.propertyMoney = null;
    target.propertySubmit = null;
  }
}
