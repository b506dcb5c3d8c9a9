/*
 * Binds the alarm button, the confirm-call overlay with its backdrop, and the overlay's two
 * buttons from the layout onto the activity. reset drops all five references.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class OneCallActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.OneCallActivity target, Object source) {
    View view;
    // Each lookup throws an error naming the quoted field if the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.iv_one_alarm, "field 'oneAlarm'");
    target.oneAlarm = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_one_call_window, "field 'oneCallWindow'");
    target.oneCallWindow = (RelativeLayout) view;
    // The backdrop is kept as a plain View, so there is no cast and any view type at this id fits.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.tv_window_exit, "field 'windowExit'");
    target.windowExit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_window_submit, "field 'windowSubmit'");
    target.windowSubmit = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.OneCallActivity target) {
    target.oneAlarm = null;
    target.oneCallWindow = null;
    target.viewBg = null;
    target.windowExit = null;
    target.windowSubmit = null;
  }
}
