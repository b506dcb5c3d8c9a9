/*
 * Binds the seven views of a parking-space row to MyParkAdapter's ViewHolder fields and clears
 * them. inject looks each view up by id in the source through the finder and casts it to the field
 * type; reset sets the same seven fields to null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyParkAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.MyParkAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, naming the field from the quoted text; a view
    // of the wrong type makes the cast throw ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_my_park_type, "field 'myParkType'");
    target.myParkType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_community, "field 'myCarCommunity'");
    target.myCarCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_no, "field 'myCarNo'");
    target.myCarNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_time, "field 'myCarTime'");
    target.myCarTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_host, "field 'myCarHost'");
    target.myCarHost = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_phone, "field 'myCarPhone'");
    target.myCarPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_car_submit, "field 'myCarSubmit'");
    target.myCarSubmit = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.MyParkAdapter.ViewHolder target) {
    target.myParkType = null;
    target.myCarCommunity = null;
    target.myCarNo = null;
    target.myCarTime = null;
    target.myCarHost = null;
    target.myCarPhone = null;
    target.myCarSubmit = null;
  }
}
