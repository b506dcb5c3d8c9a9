/*
 * Binds CommunityRoomActivity's list view to the view with id lv_list in the source, and reset
 * nulls it again.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class CommunityRoomActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommunityRoomActivity target, Object source) {
    View view;
    // This string names the field in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'communityListView'");
    target.communityListView = (ListView) view;
  }

  public static void reset(CommunityRoomActivity target) {
    target.communityListView = null;
  }
}
