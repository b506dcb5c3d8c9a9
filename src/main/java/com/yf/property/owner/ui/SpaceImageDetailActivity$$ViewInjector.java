/*
 * Binds the single image view of SpaceImageDetailActivity for ButterKnife. inject looks up
 * R.id.iv_space_image and fails with the quoted field name if it is missing; reset clears the
 * field.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class SpaceImageDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.SpaceImageDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_space_image, "field 'mImage'");
    target.mImage = (ImageView) view;
  }

  public static void reset(com.yf.property.owner.ui.SpaceImageDetailActivity target) {
    target.mImage = null;
  }
}
