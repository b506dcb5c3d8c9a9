/*
 * Binds the twelve views of the owner-authentication screen into AutRegisterActivity by resource
 * id. There is one clickable RelativeLayout row and one TextView label for each of city,
 * community, building, unit and room, plus the root LinearLayout and the Next button. reset clears
 * the same fields.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class AutRegisterActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so every one of these ids must exist in source. The
   * returned View is then cast to the declared field type, so a layout element of a different
   * class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final AutRegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_linear_layout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_register_city, "field 'rlRegisterCity'");
    target.rlRegisterCity = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_register_city, "field 'mRegisterCity'");
    target.mRegisterCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_register_community, "field 'rlRegisterCommunity'");
    target.rlRegisterCommunity = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_register_community, "field 'mRegisterCommunity'");
    target.mRegisterCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_register_building, "field 'rlRegisterBuilding'");
    target.rlRegisterBuilding = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_register_building, "field 'mRegisterBuilding'");
    target.mRegisterBuilding = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_register_unit, "field 'rlRegisterUnit'");
    target.rlRegisterUnit = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_register_unit, "field 'mRegisterUnit'");
    target.mRegisterUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_register_room, "field 'rlRegisterRoom'");
    target.rlRegisterRoom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_register_room, "field 'mRegisterRoom'");
    target.mRegisterRoom = (TextView) view;
    // The id tv_aut_next is bound to the field named mRegisterNext.
    view = finder.findRequiredView(source, R.id.tv_aut_next, "field 'mRegisterNext'");
    target.mRegisterNext = (TextView) view;
  }

  /**
   * Nulls the same twelve fields that inject assigns, in the same order, so no view reference
   * outlives the reset.
   */
  public static void reset(AutRegisterActivity target) {
    target.linearLayout = null;
    target.rlRegisterCity = null;
    target.mRegisterCity = null;
    target.rlRegisterCommunity = null;
    target.mRegisterCommunity = null;
    target.rlRegisterBuilding = null;
    target.mRegisterBuilding = null;
    target.rlRegisterUnit = null;
    target.mRegisterUnit = null;
    target.rlRegisterRoom = null;
    target.mRegisterRoom = null;
    target.mRegisterNext = null;
  }
}
