/*
 * Finds the profile screen's views in source: the head row and round head image, the name row and
 * name text, the phone text and the password row. It assigns them to MyPersonalActivity's fields,
 * and reset nulls all six.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.CircleImageView;

public class MyPersonalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.MyPersonalActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so all six
    // ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_my_personal_head, "field 'mPersonalHeadRow'");
    target.mPersonalHeadRow = (RelativeLayout) view;
    // The row layouts are separate fields from the image and text inside them, because the
    // activity listens for clicks on the rows.
    view = finder.findRequiredView(source, R.id.iv_my_personal_head, "field 'mPersonalHead'");
    target.mPersonalHead = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.rl_my_personal_name, "field 'mPersonalNameRow'");
    target.mPersonalNameRow = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_personal_name, "field 'mPersonalName'");
    target.mPersonalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_personal_phone, "field 'mPersonalPhone'");
    target.mPersonalPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_personal_psw, "field 'mPersonalPsw'");
    target.mPersonalPsw = (RelativeLayout) view;
  }

  public static void reset(com.yf.property.owner.ui.MyPersonalActivity target) {
    target.mPersonalHeadRow = null;
    target.mPersonalHead = null;
    target.mPersonalNameRow = null;
    target.mPersonalName = null;
    target.mPersonalPhone = null;
    target.mPersonalPsw = null;
  }
}
