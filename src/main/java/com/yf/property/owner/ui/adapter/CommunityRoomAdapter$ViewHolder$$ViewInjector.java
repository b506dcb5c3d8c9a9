/*
 * Binds the single name TextView of a CommunityRoomAdapter row holder by its id and requires it to
 * be present; reset clears that field again.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class CommunityRoomAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.CommunityRoomAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_community_room_name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.CommunityRoomAdapter.ViewHolder target) {
    target.mName = null;
  }
}
