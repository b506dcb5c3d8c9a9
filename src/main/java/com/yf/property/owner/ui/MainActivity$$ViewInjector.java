/*
 * Binds the main tab RadioGroup onto MainActivity.tabGroup, and reset sets that field back to
 * null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MainActivity target, Object source) {
    View view;
    // A layout without rg_main_tab makes findRequiredView fail, naming field 'tabGroup'.
    view = finder.findRequiredView(source, R.id.rg_main_tab, "field 'tabGroup'");
    target.tabGroup = (RadioGroup) view;
  }

  public static void reset(com.yf.property.owner.ui.MainActivity target) {
    target.tabGroup = null;
  }
}
