/*
 * Looks up the eleven product-detail views by id in the source and assigns each one, cast to its
 * field type, to the ChoiceDetailActivity field of the same name; reset returns all eleven fields
 * to null.
 */
package com.yf.property.owner.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.NoScrollListview;

public class ChoiceDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_detail_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_old_price, "field 'mOldPrice'");
    target.mOldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_sell_num, "field 'mSellNum'");
    target.mSellNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_over_time, "field 'mOverTime'");
    target.mOverTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_introduction, "field 'mIntroduction'");
    target.mIntroduction = (TextView) view;
    // The comment list is bound as a NoScrollListview, matching the field's type in the activity.
    view = finder.findRequiredView(source, R.id.lv_detail_comment, "field 'mCommentList'");
    target.mCommentList = (NoScrollListview) view;
    // The collect area is bound as a LinearLayout and its icon is bound separately. This lets the
    // activity listen for clicks on the area and swap the icon.
    view = finder.findRequiredView(source, R.id.ll_detail_collect, "field 'mCollect'");
    target.mCollect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_detail_collect, "field 'mCollectImg'");
    target.mCollectImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_buy, "field 'mBuy'");
    target.mBuy = (TextView) view;
  }

  /**
   * After reset, any use of these fields in the activity sees null.
   */
  public static void reset(ChoiceDetailActivity target) {
    target.mViewPager = null;
    target.mName = null;
    target.mPrice = null;
    target.mOldPrice = null;
    target.mSellNum = null;
    target.mOverTime = null;
    target.mIntroduction = null;
    target.mCommentList = null;
    target.mCollect = null;
    target.mCollectImg = null;
    target.mBuy = null;
  }
}
