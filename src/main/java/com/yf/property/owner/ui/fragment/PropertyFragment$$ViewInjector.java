/*
 * Binds each annotated view field of a PropertyFragment to its view in an inflated layout, then
 * clears those fields again. The inject method looks each view up by resource id through the
 * ButterKnife finder, casts it to the field's declared type and assigns it; reset sets the same
 * eighteen fields back to null. PropertyFragment calls inject from onCreateView, so every field
 * read later in that fragment depends on this running first.
 */
package com.yf.property.owner.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PropertyFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails at inject time
   * rather than leaving a null field; the quoted text names the field in that failure message.
   * Each result is cast straight to the field's type, so an id bound to a different widget class
   * fails with a ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final PropertyFragment target, Object source) {
    View view;
    // The order of lookups does not matter to the fragment, since each assignment touches only its
    // own field.
    view = finder.findRequiredView(source, R.id.ll_linear_layout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'leftButton'");
    target.leftButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_down, "field 'down'");
    target.down = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'rightButton'");
    target.rightButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.ll_property_notice, "field 'propertyNotice'");
    target.propertyNotice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_repair, "field 'propertyRepair'");
    target.propertyRepair = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_service, "field 'propertyService'");
    target.propertyService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_pay, "field 'propertyPay'");
    target.propertyPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_car, "field 'propertyCar'");
    target.propertyCar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_complaint, "field 'propertyComplaint'");
    target.propertyComplaint = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_call, "field 'propertyCall'");
    target.propertyCall = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_nurs, "field 'propertyNurs'");
    target.propertyNurs = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_visit, "field 'propertyVisit'");
    target.propertyVisit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_property_medical, "field 'propertyMedical'");
    target.propertyMedical = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_notice_num, "field 'noticeNum'");
    target.noticeNum = (TextView) view;
  }

  /**
   * Nulls every field that inject assigns, letting the fragment drop its references to a destroyed
   * view hierarchy; a field added to inject needs a matching line here.
   */
  public static void reset(PropertyFragment target) {
    target.linearLayout = null;
    target.leftButton = null;
    target.toolbarTitle = null;
    target.down = null;
    target.rightButton = null;
    target.mViewPager = null;
    target.group = null;
    target.propertyNotice = null;
    target.propertyRepair = null;
    target.propertyService = null;
    target.propertyPay = null;
    target.propertyCar = null;
    target.propertyComplaint = null;
    target.propertyCall = null;
    target.propertyNurs = null;
    target.propertyVisit = null;
    target.propertyMedical = null;
    target.noticeNum = null;
  }
}
