/*
 * Binds a NursingAdapter row holder to its article image and its title and time TextViews. Each is
 * found by id and must exist, and each is cast to its field's type, so a layout id pointing at
 * another view type fails the cast. reset clears all three fields back to null.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class NursingAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.NursingAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_nursing_img, "field 'mNursingImg'");
    target.mNursingImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_nursing_title, "field 'mNursingTitle'");
    target.mNursingTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nursing_time, "field 'mNursingTime'");
    target.mNursingTime = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.NursingAdapter.ViewHolder target) {
    target.mNursingImg = null;
    target.mNursingTitle = null;
    target.mNursingTime = null;
  }
}
