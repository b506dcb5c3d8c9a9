/*
 * Binds the one post-type TextView of a PostTypeAdapter row holder by its id and requires the view
 * to exist; reset nulls the field again.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class PostTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.PostTypeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post_type, "field 'mPostType'");
    target.mPostType = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.PostTypeAdapter.ViewHolder target) {
    target.mPostType = null;
  }
}
