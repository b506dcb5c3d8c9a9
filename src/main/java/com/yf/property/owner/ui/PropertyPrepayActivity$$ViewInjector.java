/*
 * Binds the ten views that PropertyPrepayActivity uses: inject finds each one by its id in source
 * through the ButterKnife finder, casts it to the field's type and assigns it, and reset sets all
 * ten fields back to null. The quoted field names only describe the field in the error that
 * findRequiredView raises when a view is missing; a view of the wrong type fails at the cast
 * instead.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.ScrollerNumberPicker;

public class PropertyPrepayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.PropertyPrepayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_community, "field 'propertyCommunity'");
    target.propertyCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_room, "field 'propertyRoom'");
    target.propertyRoom = (TextView) view;
    // tv_property_owe is the same id that PropertyPayActivity's injector binds, so this layout
    // must define it as well.
    view = finder.findRequiredView(source, R.id.tv_property_owe, "field 'propertyOwn'");
    target.propertyOwn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_choice_quarter, "field 'propertyChoiceQuarter'");
    target.propertyChoiceQuarter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_money, "field 'propertyMoney'");
    target.propertyMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_property_prepay_submit, "field 'propertySubmit'");
    target.propertySubmit = (TextView) view;
    // The quarter panel, its two buttons and the picker share their ids with PropertyPayActivity's
    // injector.
    view = finder.findRequiredView(source, R.id.ll_quarter_list, "field 'mQuarterList'");
    target.mQuarterList = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_quarter_exit, "field 'mQuarterExit'");
    target.mQuarterExit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_quarter_submit, "field 'mQuarterSubmit'");
    target.mQuarterSubmit = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_quarter_select, "field 'mQuarterWv'");
    target.mQuarterWv = (ScrollerNumberPicker) view;
  }

  /**
   * Clears every field that inject set, so the activity keeps no references to the old views.
   */
  public static void reset(com.yf.property.owner.ui.PropertyPrepayActivity target) {
    target.propertyCommunity = null;
    target.propertyRoom = null;
    target.propertyOwn = null;
    target.propertyChoiceQuarter = null;
    target.propertyMoney = null;
    target.propertySubmit = null;
    target.mQuarterList = null;
    target.mQuarterExit = null;
    target.mQuarterSubmit = null;
    target.mQuarterWv = null;
  }
}
