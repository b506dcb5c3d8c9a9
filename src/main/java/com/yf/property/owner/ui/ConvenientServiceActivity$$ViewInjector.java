/*
 * Binds the convenient service screen's one list view onto the activity's mListView field, and
 * reset clears that field again.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ConvenientServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ConvenientServiceActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.lv_convenient_service, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(com.yf.property.owner.ui.ConvenientServiceActivity target) {
    target.mListView = null;
  }
}
