/*
 * Binds the twelve views of the payment-type screen to the matching fields of a RoomPayType
 * instance, and clears them again. inject looks up each view by resource id through the Finder,
 * then casts it to the field's declared type. The quoted field description is what the Finder
 * reports when an id is missing from the source. reset nulls the same twelve fields that inject
 * assigned. inject needs a source whose layout is already set, and the two methods list the same
 * fields in the same order, so adding a binding means editing both.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RoomPayType$$ViewInjector {
  /**
   * The cast after each lookup fails if the view with that id is not of the field's declared
   * class, for example a TextView placed where a RelativeLayout row is expected.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RoomPayType target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room_type_community, "field 'mRoomTypeCommunity'");
    target.mRoomTypeCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room_type_room, "field 'mRoomTypeRoom'");
    target.mRoomTypeRoom = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_type_water, "field 'mTypeWater'");
    target.mTypeWater = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_room_water, "field 'mRoomWater'");
    target.mRoomWater = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_type_electric, "field 'mTypeElectric'");
    target.mTypeElectric = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_room_electric, "field 'mRoomElectric'");
    target.mRoomElectric = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_type_property, "field 'mTypeProperty'");
    target.mTypeProperty = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_room_property, "field 'mRoomProperty'");
    target.mRoomProperty = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_type_car, "field 'mTypeCar'");
    target.mTypeCar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_room_car, "field 'mRoomCar'");
    target.mRoomCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_type_prestore, "field 'mTypePrestore'");
    target.mTypePrestore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sdf, "field 'mPrepayYear'");
    target.mPrepayYear = (TextView) view;
  }

  /**
   * After this runs, every bound field is null, so code in the activity that touches these fields
   * must not run until inject has run again.
   */
  public static void reset(com.yf.property.owner.ui.RoomPayType target) {
    target.mRoomTypeCommunity = null;
    target.mRoomTypeRoom = null;
    target.mTypeWater = null;
    target.mRoomWater = null;
    target.mTypeElectric = null;
    target.mRoomElectric = null;
    target.mTypeProperty = null;
    target.mRoomProperty = null;
    target.mTypeCar = null;
    target.mRoomCar = null;
    target.mTypePrestore = null;
    target.mPrepayYear = null;
  }
}
