/*
 * Copies the eight child views of one evaluation row, found by resource id, into the fields of a
 * ChoiceCommentAdapter.ViewHolder, and clears them again. The holder's constructor reaches inject
 * through ButterKnife.inject, so the ids and view types here must match the @InjectView fields
 * declared in that holder.
 */
package com.yf.property.owner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;

public class ChoiceCommentAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup is required: a layout without one of these ids makes the finder fail, with the
   * quoted field name in its message, instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, ChoiceCommentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'mBuyerName'");
    target.mBuyerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mCommentTime'");
    target.mCommentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buyer_satisfy_yes, "field 'mSatisfyYes'");
    target.mSatisfyYes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
    target.mCommentContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
    target.llImg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_comment_one, "field 'commentOne'");
    target.commentOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_comment_two, "field 'commentTwo'");
    target.commentTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_comment_three, "field 'commentThree'");
    target.commentThree = (ImageView) view;
  }

  /**
   * Drops every view reference that inject set, so the holder keeps nothing from the row.
   */
  public static void reset(ChoiceCommentAdapter.ViewHolder target) {
    target.mBuyerName = null;
    target.mCommentTime = null;
    target.mSatisfyYes = null;
    target.mCommentContent = null;
    target.llImg = null;
    target.commentOne = null;
    target.commentTwo = null;
    target.commentThree = null;
  }
}
