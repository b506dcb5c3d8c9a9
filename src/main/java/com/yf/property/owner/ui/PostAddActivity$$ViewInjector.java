/*
 * Binds the post-editing activity's view fields to the views in its layout, and clears them again
 * later. inject looks up each id through the finder on the given source and casts the view to the
 * field's type. A missing id, or a view of another type, fails at that lookup. reset nulls the
 * same sixteen fields so that the activity stops holding its views.
 */
package com.yf.property.owner.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yf.property.owner.R;
import com.yf.property.owner.view.NoScrollGridView;

public class PostAddActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field in its failure
   * message. The fields are assigned directly, so they must stay non-private in the activity,
   * which lives in the same package.
   */
  public static void inject(ButterKnife.Finder finder, final com.yf.property.owner.ui.PostAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar_left, "field 'leftButton'");
    target.leftButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_left_text, "field 'leftText'");
    target.leftText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tool_bar_right, "field 'rightText'");
    target.rightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_talk_add_content, "field 'mTalkAddContent'");
    target.mTalkAddContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_talk_add_one, "field 'mTalkAddOne'");
    target.mTalkAddOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_talk_add_two, "field 'mTalkAddTwo'");
    target.mTalkAddTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_talk_add_three, "field 'mTalkAddThree'");
    target.mTalkAddThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_one_delete, "field 'mOneDelete'");
    target.mOneDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_two_delete, "field 'mTwoDelete'");
    target.mTwoDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_three_delete, "field 'mThreeDelete'");
    target.mThreeDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gv_post_type, "field 'mGridView'");
    target.mGridView = (NoScrollGridView) view;
    view = finder.findRequiredView(source, R.id.rl_img_come, "field 'imgCome'");
    target.imgCome = (RelativeLayout) view;
    // maskView is declared as a plain View, so no cast is made and any view type in the layout
    // fits.
    view = finder.findRequiredView(source, R.id.v_hyg, "field 'maskView'");
    target.maskView = view;
    view = finder.findRequiredView(source, R.id.ll_photograph, "field 'mPhotograph'");
    target.mPhotograph = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'mPhoto'");
    target.mPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'mCancel'");
    target.mCancel = (LinearLayout) view;
  }

  /**
   * Sets every field that inject assigns back to null. A field added to inject needs a matching
   * line here, or its view stays referenced after reset.
   */
  public static void reset(com.yf.property.owner.ui.PostAddActivity target) {
    target.leftButton = null;
    target.leftText = null;
    target.rightText = null;
    target.mTalkAddContent = null;
    target.mTalkAddOne = null;
    target.mTalkAddTwo = null;
    target.mTalkAddThree = null;
    target.mOneDelete = null;
    target.mTwoDelete = null;
    target.mThreeDelete = null;
    target.mGridView = null;
    target.imgCome = null;
    target.maskView = null;
    target.mPhotograph = null;
    target.mPhoto = null;
    target.mCancel = null;
  }
}
