/*
 * Binds and clears the grid field of RepairTypeActivity: inject looks up the required view with id
 * gv_repair_type in the source and casts it to GridView, and reset sets the field back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class RepairTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.RepairTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_repair_type, "field 'mGridView'");
    target.mGridView = (GridView) view;
  }

  public static void reset(com.yf.property.owner.ui.RepairTypeActivity target) {
    target.mGridView = null;
  }
}
