/*
 * Binds the four TextViews of a NoticeAdapter row holder: title, time, content and the
 * read-confirm label. Each is located by id and must be present. reset clears every field to null
 * again, so the holder keeps no view references.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NoticeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.NoticeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notice_title, "field 'noticeTitle'");
    target.noticeTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_time, "field 'noticeTime'");
    target.noticeTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'noticeContent'");
    target.noticeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice_known, "field 'noticeKnown'");
    target.noticeKnown = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.NoticeAdapter.ViewHolder target) {
    target.noticeTitle = null;
    target.noticeTime = null;
    target.noticeContent = null;
    target.noticeKnown = null;
  }
}
