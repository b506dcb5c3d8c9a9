/*
 * Binds the five views of the notice detail layout to NoticeDetailActivity's fields, and reset
 * sets them back to null. Each lookup goes through findRequiredView, which fails and names the
 * quoted field when an id is absent. Each cast must match the widget type in the layout.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NoticeDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NoticeDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_title, "field 'noticeDetailTitle'");
    target.noticeDetailTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_time, "field 'noticeDetailTime'");
    target.noticeDetailTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_content, "field 'noticeDetailContent'");
    target.noticeDetailContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_notice_img, "field 'noticeImg'");
    target.noticeImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_detail_known, "field 'noticeDetailKnown'");
    target.noticeDetailKnown = (TextView) view;
  }

  /**
   * After reset, initView and the reply handler would find null fields, so they must not run.
   */
  public static void reset(com.yf.property.owner.ui.NoticeDetailActivity target) {
    target.noticeDetailTitle = null;
    target.noticeDetailTime = null;
    target.noticeDetailContent = null;
    target.noticeImg = null;
    target.noticeDetailKnown = null;
  }
}
