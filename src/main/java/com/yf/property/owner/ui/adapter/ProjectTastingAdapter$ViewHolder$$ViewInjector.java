/*
 * Binds the image and name views of a project-category row into ProjectTastingAdapter.ViewHolder,
 * and clears them again.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ProjectTastingAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks each view up by id in source. findRequiredView fails with an error naming the field when
   * an id is absent, so the row layout must contain both ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.ProjectTastingAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tasting_img, "field 'mTastingImg'");
    target.mTastingImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tasting_name, "field 'mTastingName'");
    target.mTastingName = (TextView) view;
  }

  /**
   * Drops the holder's references to both views.
   */
  public static void reset(com.yf.property.owner.ui.adapter.ProjectTastingAdapter.ViewHolder target) {
    target.mTastingImg = null;
    target.mTastingName = null;
  }
}
