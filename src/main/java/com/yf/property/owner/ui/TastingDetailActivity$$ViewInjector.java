/*
 * Binds the four section layouts and the WebView of TastingDetailActivity by resource id, casting
 * each to LinearLayout or WebView and naming the field for a missing-id error. reset nulls the
 * same five fields again.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class TastingDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.TastingDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_project_introduce, "field 'mProjectIntroduce'");
    target.mProjectIntroduce = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_project_characteristic, "field 'mProjectCharacteristic'");
    target.mProjectCharacteristic = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_project_service, "field 'mProjectService'");
    target.mProjectService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_project_phone, "field 'mProjectPhone'");
    target.mProjectPhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.wb_tasting_detail, "field 'wv'");
    target.wv = (WebView) view;
  }

  public static void reset(com.yf.property.owner.ui.TastingDetailActivity target) {
    target.mProjectIntroduce = null;
    target.mProjectCharacteristic = null;
    target.mProjectService = null;
    target.mProjectPhone = null;
    target.wv = null;
  }
}
