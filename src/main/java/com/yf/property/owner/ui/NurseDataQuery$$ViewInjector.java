/*
 * Binds the health record ListView with id lv_health_list into NurseDataQuery's field, and reset
 * clears it back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NurseDataQuery$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NurseDataQuery target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming mHealthList.
    view = finder.findRequiredView(source, R.id.lv_health_list, "field 'mHealthList'");
    target.mHealthList = (ListView) view;
  }

  public static void reset(com.yf.property.owner.ui.NurseDataQuery target) {
    target.mHealthList = null;
  }
}
