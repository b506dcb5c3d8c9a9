/*
 * Binds the room ListView and the add ImageView of RoommanageActivity by resource id, casting each
 * to its field type and naming the field for a missing-id error; reset nulls both fields again.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RoommanageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RoommanageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_room_list, "field 'roomListView'");
    target.roomListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_room_add, "field 'roomAdd'");
    target.roomAdd = (ImageView) view;
  }

  public static void reset(com.yf.property.owner.ui.RoommanageActivity target) {
    target.roomListView = null;
    target.roomAdd = null;
  }
}
