/*
 * Binds and clears RoomActivity's house list: inject finds the required ListView lv_room in the
 * source and assigns it to roomListView, and reset sets the field to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RoomActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RoomActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_room, "field 'roomListView'");
    target.roomListView = (ListView) view;
  }

  public static void reset(com.yf.property.owner.ui.RoomActivity target) {
    target.roomListView = null;
  }
}
