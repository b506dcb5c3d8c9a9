/*
 * Binds the three views of VisitPassActivity for ButterKnife: the community text, the QR image and
 * the visit number text. Each is fetched with findRequiredView, so any missing id fails during
 * inject with the quoted field name. reset sets all three fields back to null.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class VisitPassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.VisitPassActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_visit_community, "field 'visitCommunity'");
    target.visitCommunity = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_visit_qr, "field 'visitQr'");
    target.visitQr = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_visit_num, "field 'visitNum'");
    target.visitNum = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.VisitPassActivity target) {
    target.visitCommunity = null;
    target.visitQr = null;
    target.visitNum = null;
  }
}
