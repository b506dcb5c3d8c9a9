/*
 * Binds the three views of a BusinessAdapter row holder for ButterKnife: the business image, name
 * and address. Each uses findRequiredView, so a row layout missing any of these ids fails during
 * inject with the quoted field name. reset sets the three fields back to null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class BusinessAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_business_img, "field 'mBusinessImg'");
    target.mBusinessImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_business_name, "field 'mBusinessName'");
    target.mBusinessName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_address, "field 'mBusinessAddress'");
    target.mBusinessAddress = (TextView) view;
  }

  public static void reset(BusinessAdapter.ViewHolder target) {
    target.mBusinessImg = null;
    target.mBusinessName = null;
    target.mBusinessAddress = null;
  }
}
