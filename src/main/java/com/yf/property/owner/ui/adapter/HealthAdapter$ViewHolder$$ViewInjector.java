/*
 * Binds the four TextViews of a HealthAdapter row holder, for record time, blood pressure, heart
 * rate and blood sugar. Each is found by id and must be present. reset clears all four fields to
 * null, so the holder keeps no view references afterwards.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class HealthAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.HealthAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_health_time, "field 'mHealthTime'");
    target.mHealthTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_health_blood, "field 'mHealthBlood'");
    target.mHealthBlood = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_health_heart, "field 'mHealthHeart'");
    target.mHealthHeart = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_health_sugar, "field 'mHealthSugar'");
    target.mHealthSugar = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.HealthAdapter.ViewHolder target) {
    target.mHealthTime = null;
    target.mHealthBlood = null;
    target.mHealthHeart = null;
    target.mHealthSugar = null;
  }
}
