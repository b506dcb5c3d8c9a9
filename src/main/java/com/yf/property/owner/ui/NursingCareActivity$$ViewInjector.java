/*
 * Looks up the carousel pager, the indicator group, four entry tiles, the "more" label and the
 * article list in the activity's layout, and assigns each to its matching field. reset nulls all
 * eight fields so the activity no longer refers to the views.
 */
package com.yf.property.owner.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.NoScrollListview;

public class NursingCareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.NursingCareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'group'");
    target.group = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.ll_nurse_care, "field 'nurseCare'");
    target.nurseCare = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_nurse_health, "field 'nurseHealth'");
    target.nurseHealth = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_nurse_alarm, "field 'nurseAlarm'");
    target.nurseAlarm = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_nurse_file, "field 'nurseFile'");
    target.nurseFile = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_nurse_more, "field 'mNurseMore'");
    target.mNurseMore = (TextView) view;
    // The list is cast to the project's NoScrollListview, so the layout must declare that class
    // for this id, not a plain ListView.
    view = finder.findRequiredView(source, R.id.lv_nurse_list, "field 'mNurseListView'");
    target.mNurseListView = (NoScrollListview) view;
  }

  /**
   * reset only clears the field references; it does not remove listeners already set on the views.
   */
  public static void reset(com.yf.property.owner.ui.NursingCareActivity target) {
    target.mViewPager = null;
    target.group = null;
    target.nurseCare = null;
    target.nurseHealth = null;
    target.nurseAlarm = null;
    target.nurseFile = null;
    target.mNurseMore = null;
    target.mNurseListView = null;
  }
}
