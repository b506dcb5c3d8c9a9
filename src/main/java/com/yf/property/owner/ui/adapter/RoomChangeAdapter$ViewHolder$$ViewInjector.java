/*
 * Binds the community, address and tick views of a room-switch row into
 * RoomChangeAdapter.ViewHolder, and clears them again.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RoomChangeAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks each view up by id in source. findRequiredView fails with an error naming the field when
   * an id is missing, so item_room_change needs all three ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.RoomChangeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_room_change_community, "field 'mRoomCommunity'");
    target.mRoomCommunity = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_room_change_address, "field 'mRoomAddress'");
    target.mRoomAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_room_change_select, "field 'mRoomSelect'");
    target.mRoomSelect = (android.widget.ImageView) view;
  }

  /**
   * Drops the holder's references to all three views.
   */
  public static void reset(com.yf.property.owner.ui.adapter.RoomChangeAdapter.ViewHolder target) {
    target.mRoomCommunity = null;
    target.mRoomAddress = null;
    target.mRoomSelect = null;
  }
}
