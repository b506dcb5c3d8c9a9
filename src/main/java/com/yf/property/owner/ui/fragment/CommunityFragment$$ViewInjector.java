/*
 * Binds the six views of CommunityFragment's layout into its fields, and clears them again. inject
 * looks up each view by id through the Finder and casts it to the field's declared type. The
 * string passed with each lookup names the field that the lookup fills.
 */
package com.yf.property.owner.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class CommunityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.fragment.CommunityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_linear_layout, "field 'linearLayout'");
    target.linearLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'leftButton'");
    target.leftButton = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fragment_down, "field 'down'");
    target.down = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'rightButton'");
    target.rightButton = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.community_list, "field 'communityListView'");
    target.communityListView = (com.yf.property.owner.view.XListView) view;
  }

  /**
   * Sets each field that inject filled back to null, so the fragment stops holding those views.
   */
  public static void reset(com.yf.property.owner.ui.fragment.CommunityFragment target) {
    target.linearLayout = null;
    target.leftButton = null;
    target.toolbarTitle = null;
    target.down = null;
    target.rightButton = null;
    target.communityListView = null;
  }
}
