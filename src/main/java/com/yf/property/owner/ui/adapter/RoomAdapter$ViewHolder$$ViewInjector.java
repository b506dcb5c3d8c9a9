/*
 * Binds the community and address text views of a room row into RoomAdapter.ViewHolder, and clears
 * them again.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RoomAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error naming the field if the layout lacks either id, so
   * item_room must contain both.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.RoomAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room_list_community, "field 'mRoomCommunity'");
    target.mRoomCommunity = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room_list_address, "field 'mRoomAddress'");
    target.mRoomAddress = (android.widget.TextView) view;
  }

  /**
   * Drops the holder's references to both views.
   */
  public static void reset(com.yf.property.owner.ui.adapter.RoomAdapter.ViewHolder target) {
    target.mRoomCommunity = null;
    target.mRoomAddress = null;
  }
}
