/*
 * Binds PostTalkAdapter.ViewHolder's eight views from a reply row by resource id and casts them to
 * their types, including a CircleImageView avatar and an ImageView action. reset sets them all
 * back to null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PostTalkAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required. A missing id fails with an error that names the quoted field, so
   * item_post_talk must define all eight ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.PostTalkAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_talk_new, "field 'mTalkNew'");
    target.mTalkNew = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_talk_head_logo, "field 'mHeadLogo'");
    target.mHeadLogo = (com.yf.property.owner.view.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_talk_name, "field 'mTalkName'");
    target.mTalkName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hf, "field 'mTalkHf'");
    target.mTalkHf = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talk_old_name, "field 'mTalkOldName'");
    target.mTalkOldName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talk_time, "field 'mTalkTime'");
    target.mTalkTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talk_content, "field 'mTalkContent'");
    target.mTalkContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_talk_add, "field 'mTalkAdd'");
    target.mTalkAdd = (android.widget.ImageView) view;
  }

  /**
   * Sets every field to null so the holder stops pointing at the row's views.
   */
  public static void reset(com.yf.property.owner.ui.adapter.PostTalkAdapter.ViewHolder target) {
    target.mTalkNew = null;
    target.mHeadLogo = null;
    target.mTalkName = null;
    target.mTalkHf = null;
    target.mTalkOldName = null;
    target.mTalkTime = null;
    target.mTalkContent = null;
    target.mTalkAdd = null;
  }
}
