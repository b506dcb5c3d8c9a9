/*
 * Binds and clears the two views ReserveServiceDetail uses: inject finds the required WebView
 * wb_service_detail and TextView tv_service_submit in the source and casts each to its field's
 * type, and reset sets both fields back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ReserveServiceDetail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.ReserveServiceDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wb_service_detail, "field 'wv'");
    target.wv = (WebView) view;
    view = finder.findRequiredView(source, R.id.tv_service_submit, "field 'mServiceSubmit'");
    target.mServiceSubmit = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.ReserveServiceDetail target) {
    target.wv = null;
    target.mServiceSubmit = null;
  }
}
