/*
 * Binds the four views of a post row to MyPostAdapter's ViewHolder fields by id, casting each to
 * its field type, and reset sets all four back to null. findRequiredView fails when an id is
 * missing, naming the field from the quoted text.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class MyPostAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.adapter.MyPostAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post_day, "field 'mPostDay'");
    target.mPostDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_post_month, "field 'mPostMonth'");
    target.mPostMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_post_img, "field 'mPostImg'");
    target.mPostImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_post_content, "field 'mPostContent'");
    target.mPostContent = (TextView) view;
  }

  public static void reset(com.yf.property.owner.ui.adapter.MyPostAdapter.ViewHolder target) {
    target.mPostDay = null;
    target.mPostMonth = null;
    target.mPostImg = null;
    target.mPostContent = null;
  }
}
