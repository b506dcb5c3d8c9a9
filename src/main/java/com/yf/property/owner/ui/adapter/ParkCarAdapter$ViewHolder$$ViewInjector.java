/*
 * Connects a ParkCarAdapter row holder to its views: the ImageView for the rental badge and five
 * TextViews for community, space number, rental period, contact name and phone. Each is looked up
 * by id in the row, must be present, and is cast to its field's type. reset sets all six fields
 * back to null, in the same order they were bound.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ParkCarAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.ParkCarAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_park_type, "field 'parkType'");
    target.parkType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_park_community, "field 'parkCommunity'");
    target.parkCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_park_no, "field 'parkNo'");
    target.parkNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_park_time, "field 'parkTime'");
    target.parkTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_park_host, "field 'parkHost'");
    target.parkHost = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_park_phone, "field 'parkPhone'");
    target.parkPhone = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.ParkCarAdapter.ViewHolder target) {
    target.parkType = null;
    target.parkCommunity = null;
    target.parkNo = null;
    target.parkTime = null;
    target.parkHost = null;
    target.parkPhone = null;
  }
}
