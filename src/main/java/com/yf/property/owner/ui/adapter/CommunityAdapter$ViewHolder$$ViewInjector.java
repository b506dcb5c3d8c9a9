/*
 * Copies the six child views of a community post row, found by resource id, into the fields of
 * CommunityAdapter.ViewHolder, with the image as a RoundAngleImageView, and clears them again.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.RoundAngleImageView;

public class CommunityAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required: a layout missing one of these ids, or holding another view type at
   * the image id, makes the injection fail rather than leave a field null.
   */
  public static void inject(ButterKnife.Finder finder, CommunityAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_community_img, "field 'mCommunityImg'");
    target.mCommunityImg = (RoundAngleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_community_type, "field 'mCommunityType'");
    target.mCommunityType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_community_title, "field 'mCommunityTitle'");
    target.mCommunityTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talk_num, "field 'mTalkNum'");
    target.mTalkNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_love_num, "field 'mLoveNum'");
    target.mLoveNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_community_time, "field 'mCommunityTime'");
    target.mCommunityTime = (TextView) view;
  }

  /**
   * Releases every view reference that inject set.
   */
  public static void reset(CommunityAdapter.ViewHolder target) {
    target.mCommunityImg = null;
    target.mCommunityType = null;
    target.mCommunityTitle = null;
    target.mTalkNum = null;
    target.mLoveNum = null;
    target.mCommunityTime = null;
  }
}
