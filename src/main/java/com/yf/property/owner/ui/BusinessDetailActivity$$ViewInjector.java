/*
 * Looks up each of the six business-detail views by id in the source and assigns it, cast to its
 * field type, to the matching activity field; reset sets the same six fields back to null. The
 * text passed with each lookup names the field being bound.
 */
package com.yf.property.owner.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class BusinessDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.BusinessDetailActivity target, Object source) {
    View view;
    // Every lookup here is required. mCollect is not bound here; it comes from the title bar
    // instead.
    view = finder.findRequiredView(source, R.id.vp_business_pic, "field 'mPicPager'");
    target.mPicPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_address, "field 'mAddress'");
    target.mAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_business_phone, "field 'mPhone'");
    target.mPhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_mobile, "field 'mMobile'");
    target.mMobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_content, "field 'mContent'");
    target.mContent = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.BusinessDetailActivity target) {
    target.mPicPager = null;
    target.mName = null;
    target.mAddress = null;
    target.mPhone = null;
    target.mMobile = null;
    target.mContent = null;
  }
}
